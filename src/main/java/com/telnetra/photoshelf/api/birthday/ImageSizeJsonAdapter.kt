/*
 * Converts ImageSize values to and from JSON objects with the keys width, height and url, passing
 * each value to an Int or String adapter taken from the Moshi instance given to the constructor.
 * Reading accepts the keys in any order and ignores unknown keys, but throws if any of the three
 * is missing or null. Writing always emits all three keys in this fixed order.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSize>() {
    /**
     * Positions 0, 1 and 2 in this list are the indices that selectName returns, so the when
     * branches in fromJson must follow the same order.
     */
    private val options = JsonReader.Options.of("width", "height", "url")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "width")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("ImageSize").append(')')
        }

    override fun fromJson(reader: JsonReader): ImageSize {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here, and a repeated key simply overwrites the earlier
                // value.
                0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                1 ->
                    height =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)

                2 ->
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked only after the whole object has been consumed, so an absent key
        // is reported after endObject.
        return ImageSize(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImageSize?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
