/*
 * Converts ImageResult to and from a JSON object with one required, non-null string key
 * "imageUrl". Reading skips unknown keys. It fails in two separate ways: a null value fails as
 * soon as it is read, and an absent key fails once the object has been closed. Writing always
 * emits the key.
 */
package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageResultJsonAdapter(moshi: Moshi) : JsonAdapter<ImageResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ImageResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ImageResult {
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and a JSON null throws here
                    // instead of leaving imageUrl unset.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // imageUrl can only be null here if the key never appeared, so this branch reports it as a
        // missing property.
        return if (imageUrl != null) {
            ImageResult(
                imageUrl = imageUrl
            )
        } else {
            // Required properties are missing
            throw Util.missingProperty("imageUrl", "imageUrl", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageResult?) {
        if (value_ == null) {
            // Null values are rejected unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
