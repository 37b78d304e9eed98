package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Calendar

/**
 * Reads a birthdate as RFC 3339 text ("1990-05-20" or "1990-05-20T10:00:00Z") and writes it back
 * the same way. JSON null stays null.
 */
class CalendarJsonAdapter : JsonAdapter<Calendar>() {
    private val dateAdapter = Rfc3339DateJsonAdapter()

    override fun fromJson(reader: JsonReader): Calendar? =
        dateAdapter.fromJson(reader)?.let { date -> Calendar.getInstance().apply { time = date } }

    override fun toJson(writer: JsonWriter, value: Calendar?) {
        dateAdapter.toJson(writer, value?.time)
    }
}
