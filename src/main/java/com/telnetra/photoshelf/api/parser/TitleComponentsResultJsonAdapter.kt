/*
 * Reads and writes TitleComponentsResult for Moshi. Reading consumes one JSON object, discards
 * each name and value, and returns a new empty instance; writing emits {} and rejects null.
 */
package com.telnetra.photoshelf.api.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * TitleComponentsResult has no members, so every name is skipped and an empty object is written.
 */
@Suppress("unused", "UNUSED_PARAMETER")
class TitleComponentsResultJsonAdapter(moshi: Moshi) : JsonAdapter<TitleComponentsResult>() {
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("TitleComponentsResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TitleComponentsResult {
        reader.beginObject()
        // Skipping every pair moves the reader past the whole object, so a parsed title such as
        // {"words": ["Trip"]} is accepted and dropped.
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return TitleComponentsResult()
    }

    override fun toJson(writer: JsonWriter, value_: TitleComponentsResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
