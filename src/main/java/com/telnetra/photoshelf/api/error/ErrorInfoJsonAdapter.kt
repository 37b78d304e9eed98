/*
 * Converts ErrorInfo to and from a JSON object with two string fields, status and errorMessage.
 * fromJson walks the object once. It matches each key against the prebuilt options table and hands
 * each value to one shared String adapter. ErrorInfo is built only after the object closes. toJson
 * writes both fields in a fixed order through the same adapter.
 */
package com.telnetra.photoshelf.api.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ErrorInfo
 */
@Suppress("unused")
internal class ErrorInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorInfo>() {
    /**
     * The key order here fixes the indices selectName returns: 0 for status and 1 for
     * errorMessage.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("status",
                    "errorMessage")

    /**
     * fromJson treats a null result from this adapter as an unexpected-null error for either
     * field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "status")

    override fun toString(): String {
        // The capacity of 31 is the exact length of the text: 21 for the prefix, 9 for the type
        // name and 1 for the closing parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("ErrorInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ErrorInfo {
        var status: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both its name and its value are
            // skipped to keep the reader on the next key.
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
            1 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
                    "errorMessage", reader)
            else -> {
            // Unknown name, skip it.
            }
            }
        }
        reader.endObject()
        // A field absent from the object throws missingProperty here, while a duplicate key simply
        // overwrites the earlier value.
        return ErrorInfo(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage",
                        "errorMessage", reader)
                )
    }

    /**
     * Null values are refused, so callers must wrap this adapter with nullSafe to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ErrorInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
