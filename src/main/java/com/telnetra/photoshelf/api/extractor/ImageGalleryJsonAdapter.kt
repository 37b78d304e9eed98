/*
 * Reads and writes ImageGallery as a JSON object whose gallery key holds the imageInfoList
 * property. fromJson collects five fields into locals and tracks in a bitmask which of the two
 * nullable fields appeared. When both appeared it uses the primary constructor; otherwise it uses
 * a default-argument constructor found by reflection. Required fields that are absent or null
 * throw, and unknown keys are skipped.
 */
package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.telnetra.photoshelf.api.parser.TitleComponentsResult
import java.lang.reflect.Constructor

/**
 * ImageGallery
 */
@Suppress("unused")
internal class ImageGalleryJsonAdapter(moshi: Moshi) : JsonAdapter<ImageGallery>() {
    /**
     * The index order here, url 0 through gallery 4, drives the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "domain", "title",
            "titleParsed", "gallery")

    private val stringAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "url")

    /**
     * This adapter is declared nullable, so a null result for domain or title is kept rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "domain")

    private val titleComponentsResultAdapter: JsonAdapter<TitleComponentsResult> = moshi
            .adapter(TitleComponentsResult::class.java, emptySet(), "titleParsed")

    private val listOfImageInfoAdapter: JsonAdapter<List<ImageInfo>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, ImageInfo::class.java),
            emptySet(), "imageInfoList")

    @Volatile
    private var constructorRef: Constructor<ImageGallery>? = null

    override fun toString(): String {
        // The capacity of 34 equals 21 for the prefix, 12 for the type name and 1 for the closing
        // parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("ImageGallery").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ImageGallery {
        var url: String? = null
        var domain: String? = null
        var title: String? = null
        var titleParsed: TitleComponentsResult? = null
        var imageInfoList: List<ImageInfo>? = null
        // All bits start set, and a set bit marks a parameter whose JSON key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
            1 -> {
                domain = nullableStringAdapter.fromJson(reader)
                // Clears bit 1 (value 2) to record that domain was present, even if its value was
                // null.
                mask0 = mask0 and 0x00000002.inv()
            }
            2 -> {
                title = nullableStringAdapter.fromJson(reader)
                // Clears bit 2 (value 4) to record that title was present.
                mask0 = mask0 and 0x00000004.inv()
            }
            3 -> titleParsed = titleComponentsResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("titleParsed", "titleParsed", reader)
            // The JSON key gallery fills imageInfoList, so error messages report both names.
            4 -> imageInfoList = listOfImageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageInfoList",
                    "gallery", reader)
            else -> {
            // Unknown name, skip it.
            }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both domain and title were present.
        // For example, with only domain seen, mask0 is 0xfffffffb and the else branch runs.
        return if (mask0 == 0xfffffff9.toInt()) {
            ImageGallery(
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    domain = domain,
                    title = title,
                    titleParsed = titleParsed ?: throw Util.missingProperty("titleParsed", "titleParsed", reader),
                    imageInfoList = imageInfoList ?: throw Util.missingProperty("imageInfoList", "gallery", reader)
                    )
        } else {
            // Following Kotlin's default-argument convention, this constructor takes the five
            // values plus the mask and a marker. Parameters whose mask bit is still set get their
            // declared defaults instead of the null passed in.
            val localConstructor = constructorRef ?:
                    ImageGallery::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, TitleComponentsResult::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            localConstructor.newInstance(
                    url ?: throw Util.missingProperty("url", "url", reader),
                    domain,
                    title,
                    titleParsed ?: throw Util.missingProperty("titleParsed", "titleParsed", reader),
                    imageInfoList ?: throw Util.missingProperty("imageInfoList", "gallery", reader),
                    mask0,
                    null)
        }
    }

    /**
     * Null values are refused, so callers must wrap this adapter with nullSafe to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ImageGallery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value_.domain)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("titleParsed")
        titleComponentsResultAdapter.toJson(writer, value_.titleParsed)
        writer.name("gallery")
        listOfImageInfoAdapter.toJson(writer, value_.imageInfoList)
        writer.endObject()
    }
}
