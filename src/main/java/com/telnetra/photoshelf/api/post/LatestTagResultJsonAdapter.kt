/*
 * Converts LatestTagResult to and from a JSON object with a single required tags array, handing
 * the list to a list adapter obtained from the supplied Moshi instance. Reading collects the tags
 * value while walking the object's keys and builds the result only after the object closes, so a
 * missing or null tags field fails with an exception instead of yielding an empty list. Writing
 * emits the same one-key object.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LatestTagResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LatestTagResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    private val listOfLastPublishedTagAdapter: JsonAdapter<List<LastPublishedTag>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LastPublishedTag::class.java,
            ),
            emptySet(),
            "tags",
        )

    /**
     * The capacity 37 is the label's exact length: 21 prefix characters, the 15-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LatestTagResult").append(')')
    }

    override fun fromJson(reader: JsonReader): LatestTagResult {
        var tags: List<LastPublishedTag>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for tags and -1 for any other key; a repeated tags key overwrites
            // the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    tags =
                        listOfLastPublishedTagAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tags", "tags", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LatestTagResult(
            tags =
                tags ?: throw Util.missingProperty("tags", "tags", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LatestTagResult?,
    ): Unit =
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        } else {
            writer.beginObject()
            writer.name("tags")
            listOfLastPublishedTagAdapter.toJson(writer, value_.tags)
            writer.endObject()
            Unit
        }
}
