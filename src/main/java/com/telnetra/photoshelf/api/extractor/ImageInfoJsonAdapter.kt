/*
 * Reads and writes ImageInfo as a JSON object with three optional string keys. While reading,
 * fromJson clears one bit in a mask for each key it sees. If every key appeared, it calls the
 * constructor directly. Otherwise it finds the Kotlin defaults constructor by reflection, caches
 * it in constructorRef, and passes the mask so that the absent parameters take their declared
 * defaults. toJson hands all three properties to the writer in a fixed order.
 */
package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thumbnailUrl", "documentUrl", "imageUrl")

    /**
     * This one nullable adapter is shared by all three fields, so a JSON null is accepted for any
     * of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "thumbnailUrl")

    /**
     * The field is volatile so a constructor cached by one thread is seen by others; if two
     * threads race, each does the same lookup and stores an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<ImageInfo>? = null

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("ImageInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ImageInfo {
        var thumbnailUrl: String? = null
        var documentUrl: String? = null
        var imageUrl: String? = null
        // All bits start set, and bit i is cleared once key i of options has been read, even when
        // its value is null. A bit left set tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    documentUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were read. For
        // input with only "imageUrl", mask0 ends as 0xfffffffb, so bits 0 and 1 remain set and the
        // reflective branch is taken.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ImageInfo(
                thumbnailUrl = thumbnailUrl,
                documentUrl = documentUrl,
                imageUrl = imageUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ImageInfo> = this.constructorRef ?:
                ImageInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter that selects the synthetic constructor
            // instead of the ordinary one.
            return localConstructor.newInstance(
                /* thumbnailUrl = */ thumbnailUrl,
                /* documentUrl = */ documentUrl,
                /* imageUrl = */ imageUrl,
                /* mask = */ mask0,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageInfo?) {
        if (value_ == null) {
            // A null ImageInfo is rejected; wrap the adapter with nullSafe() to allow one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("documentUrl")
        nullableStringAdapter.toJson(writer, value_.documentUrl)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
