/*
 * Converts BirthdayResult to and from JSON for Moshi. fromJson matches each key to a field index
 * and records in a bit mask which fields appeared. It then builds the result either directly or
 * through Kotlin's default-argument constructor, so that missing fields take their declared
 * defaults. toJson always writes both fields in a fixed order.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BirthdayResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BirthdayResult>() {
    /**
     * Indexes returned by selectName match the when branches in fromJson: 0 is total and 1 is
     * birthdays.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "birthdays")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "total")

    private val nullableListOfBirthdayAdapter: JsonAdapter<List<Birthday>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Birthday::class.java), emptySet(), "birthdays")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BirthdayResult").append(')')
    }

    override fun fromJson(reader: JsonReader): BirthdayResult {
        var total: Long = 0L
        // All bits start set, and reading a field clears its bit, so a bit still set means that
        // field was absent and needs its default.
        var mask0 = -1
        var birthdays: List<Birthday>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for total throws instead of becoming 0.
                    total = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> {
                    birthdays = nullableListOfBirthdayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt() }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both low bits are cleared (0xfffffffc), every field was present and the plain
        // constructor is enough; if only total was present, the mask is -2 and the default path
        // fills birthdays.
        return if (mask0 == 0xfffffffc.toInt()) {
            BirthdayResult(
                total = total,
                birthdays = birthdays,
            )
        } else {
            // The synthetic constructor takes the values, the mask and a marker; it is looked up
            // once and cached in a volatile field, so concurrent first calls at worst repeat the
            // lookup.
            val localConstructor: Constructor<BirthdayResult> = this.constructorRef ?: BirthdayResult::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                total,
                birthdays,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BirthdayResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        longAdapter.toJson(writer, value_.total)
        writer.name("birthdays")
        nullableListOfBirthdayAdapter.toJson(writer, value_.birthdays)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<BirthdayResult>? = null
}
