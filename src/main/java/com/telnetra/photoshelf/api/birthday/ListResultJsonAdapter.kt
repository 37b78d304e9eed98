/*
 * Reads and writes ListResult as a JSON object with a single key, names, whose array is handled by
 * a List<String> adapter obtained from Moshi. Unknown keys are skipped, and a names value that is
 * missing or null makes reading throw.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListResultJsonAdapter(moshi: Moshi) : JsonAdapter<ListResult>() {
    private val options = JsonReader.Options.of("names")

    /**
     * The parameterized type makes Moshi return a list adapter that reads each element through its
     * String adapter.
     */
    private val listOfStringAdapter =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "names")

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("ListResult").append(')')
        }

    override fun fromJson(reader: JsonReader): ListResult {
        var names: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    names =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("names", "names", reader)

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName and skipValue
                    // together drop the whole entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ListResult(names = names ?: throw Util.missingProperty("names", "names", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ListResult?,
    ) {
        // Values that may be null must be wrapped with nullSafe(), which writes the null itself so
        // this method never receives one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("names")
        listOfStringAdapter.toJson(writer, value_.names)
        writer.endObject()
    }
}
