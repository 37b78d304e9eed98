/*
 * Converts ImageGalleryResult to and from a JSON object whose only recognised key is "gallery",
 * handing the nested value to an ImageGallery adapter obtained from Moshi. Reading ignores any
 * other key and fails if the gallery value is null or absent; writing always emits the one key.
 */
package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageGalleryResultJsonAdapter(moshi: Moshi) : JsonAdapter<ImageGalleryResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gallery")

    private val imageGalleryAdapter: JsonAdapter<ImageGallery> = moshi.adapter<ImageGallery>(ImageGallery::class.java, emptySet(), "gallery")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ImageGalleryResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ImageGalleryResult {
        var gallery: ImageGallery? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options, so 0 means "gallery", and -1
            // means a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once; if the key repeats, the last value
                    // wins.
                    gallery = imageGalleryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gallery", "gallery", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with gallery still null means the key never appeared, which is reported as
        // a missing property rather than a null.
        return if (gallery != null) {
            ImageGalleryResult(
                gallery = gallery
            )
        } else {
            // Required properties are missing
            throw Util.missingProperty("gallery", "gallery", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageGalleryResult?) {
        if (value_ == null) {
            // Callers that need to write a null result must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gallery")
        imageGalleryAdapter.toJson(writer, value_.gallery)
        writer.endObject()
    }
}
