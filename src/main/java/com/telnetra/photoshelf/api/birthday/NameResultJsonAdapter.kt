/*
 * Maps NameResult to and from a JSON object with the keys birthday and isNew. The nested value
 * goes to the Birthday adapter that Moshi resolves, and the flag goes to its Boolean adapter. The
 * keys may come in any order and unknown ones are skipped. Reading throws unless both keys are
 * present and non-null.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NameResultJsonAdapter(moshi: Moshi) : JsonAdapter<NameResult>() {
    private val options = JsonReader.Options.of("birthday", "isNew")

    /**
     * The adapter that Moshi resolves for Birthday decides how the nested value is read and
     * written.
     */
    private val birthdayAdapter = moshi.adapter<Birthday>(Birthday::class.java, emptySet(), "birthday")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isNew")

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("NameResult").append(')')
        }

    override fun fromJson(reader: JsonReader): NameResult {
        var birthday: Birthday? = null
        var isNew: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    birthday =
                        birthdayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday", "birthday", reader)

                // A JSON null for isNew is rejected here rather than being treated as false.
                1 ->
                    isNew =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "isNew", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is fully consumed before these checks run, so an absent key is reported only
        // after endObject.
        return NameResult(
            birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
            isNew = isNew ?: throw Util.missingProperty("isNew", "isNew", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NameResult?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthday")
        birthdayAdapter.toJson(writer, value_.birthday)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.endObject()
    }
}
