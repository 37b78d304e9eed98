/*
 * Converts MisspelledResult to and from a JSON object with a required misspelled string and an
 * optional corrected string. Both fields use String adapters from the supplied Moshi instance, one
 * non-null and one nullable. Reading fills locals as keys arrive, skips unknown keys, and
 * validates only misspelled once the object is closed.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MisspelledResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MisspelledResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("misspelled", "corrected")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "misspelled",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "corrected",
        )

    /**
     * 38 is the exact label length: 21 prefix characters, 16 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MisspelledResult").append(')')
    }

    override fun fromJson(reader: JsonReader): MisspelledResult {
        var misspelled: String? = null
        var corrected: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    misspelled =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("misspelled", "misspelled", reader)
                }
                // corrected may be null or absent; either way it stays null, and a later duplicate
                // key replaces an earlier value.
                1 -> {
                    corrected = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"corrected":"the"} with no misspelled key reaches this point with misspelled
        // null and throws a missing-property error.
        return MisspelledResult(
            misspelled = misspelled ?: throw Util.missingProperty("misspelled", "misspelled", reader),
            corrected = corrected,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MisspelledResult?,
    ): Unit =
        if (value_ == null) {
            // A null value is rejected outright rather than written as JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        } else {
            writer.beginObject()
            writer.name("misspelled")
            stringAdapter.toJson(writer, value_.misspelled)
            writer.name("corrected")
            nullableStringAdapter.toJson(writer, value_.corrected)
            writer.endObject()
            Unit
        }
}
