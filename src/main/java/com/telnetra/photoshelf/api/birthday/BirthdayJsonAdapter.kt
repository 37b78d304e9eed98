/*
 * Reads and writes Birthday as a JSON object with keys name, birthdate, images and source, each
 * handled by its own Moshi adapter. While reading, a bitmask records which defaulted properties
 * appeared. When all three did, the primary constructor is called. Otherwise the Kotlin defaults
 * constructor is found by reflection, cached, and given the mask so that absent properties take
 * their declared defaults. A missing or null name always fails.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Calendar

@OptIn(ExperimentalStdlibApi::class)
class BirthdayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Birthday>() {
    /**
     * The index order here fixes the when branches below: 0 is name, 1 birthdate, 2 images and 3
     * source.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "birthdate", "images", "source")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableCalendarAdapter: JsonAdapter<Calendar?> =
        moshi.adapter(Calendar::class.java, emptySet(), "birthdate")

    private val nullableListOfImageSizeAdapter: JsonAdapter<List<ImageSize>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageSize::class.java,
            ),
            emptySet(), "images",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<Birthday>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Birthday").append(')')
    }

    override fun fromJson(reader: JsonReader): Birthday {
        var name: String? = null
        var birthdate: Calendar? = null
        var images: List<ImageSize>? = null
        var source: String? = null

        // All bits start set. Bit n is cleared when parameter n appears, and a bit still set tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // name
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    birthdate = nullableCalendarAdapter.fromJson(reader)
                    // Presence, not value, clears the bit, so an explicit JSON null counts as
                    // provided.
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    images = nullableListOfImageSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is -1 with bits 1 to 3 cleared, meaning all three optional keys were seen.
        // Example: JSON with only name and birthdate gives 0xFFFFFFFD, so the reflective path runs
        // with images and source defaulted.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Birthday(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                birthdate = birthdate,
                images = images,
                source = source,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Birthday> =
                this.constructorRef ?: Birthday::class.java.getDeclaredConstructor(
                    String::class.java, Calendar::class.java,
                    List::class.java, String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that distinguishes the defaults
            // constructor.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                birthdate,
                images,
                source,
                mask0,
                null,
            )
        }
    }

    /**
     * Every property is written in a fixed order, with nulls passed to the nullable adapters
     * rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value: Birthday?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("birthdate")
        nullableCalendarAdapter.toJson(writer, value.birthdate)

        writer.name("images")
        nullableListOfImageSizeAdapter.toJson(writer, value.images)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)

        writer.endObject()
    }
}
