/*
 * Converts JSON objects to and from Response<T>, handing the value under "response" to a Moshi
 * adapter for the single type argument. The init check runs before the property initializers, so
 * types[0] is known to exist when the inner adapter is requested. Reading keeps the last
 * "response" value, skips every other name and throws when that value is null or absent. Writing
 * emits exactly one key.
 */
package com.telnetra.photoshelf.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import kotlin.collections.emptySet

@OptIn(ExperimentalStdlibApi::class)
class ResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<Response<T>>() {
    init {
        // Exactly one type argument is expected for the generic parameter T
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName yields 0 for "response" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response")

    private val tNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "response")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append(
            "Response",
        ).append(')')
    }

    override fun fromJson(reader: JsonReader): Response<T> {
        // Holds the latest value read, so a repeated "response" key overwrites an earlier one.
        var response: T? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // response
                    response = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "response",
                        "response",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":1} is fully consumed and leaves response null, so missingProperty is
        // thrown here.
        return Response(
            response = response ?: throw Util.missingProperty("response", "response", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Response<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("response")
        tNullableAnyAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
