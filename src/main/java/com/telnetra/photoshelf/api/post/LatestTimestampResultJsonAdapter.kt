/*
 * Reads and writes LatestTimestampResult as a JSON object, delegating each field to an Int, Long
 * or list-of-String adapter taken from the given Moshi instance. fromJson keeps one nullable local
 * per field and fills them as matching keys arrive in any order. It skips unknown keys and checks
 * the two numeric fields for presence only after the closing brace. toJson always writes all three
 * keys in declaration order.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LatestTimestampResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LatestTimestampResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("importCount", "lastPublishTimestamp", "publishedIdList")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "importCount",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "lastPublishTimestamp",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "publishedIdList",
        )

    /**
     * 43 matches the label length: 21 prefix characters, 21 for the class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LatestTimestampResult").append(')')
    }

    override fun fromJson(reader: JsonReader): LatestTimestampResult {
        var importCount: Int? = null
        var lastPublishTimestamp: Long? = null
        var publishedIdList: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Option indices follow the order given to Options.of: 0 importCount, 1
            // lastPublishTimestamp, 2 publishedIdList, -1 any other name.
            when (reader.selectName(this.options)) {
                0 -> {
                    importCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("importCount", "importCount", reader)
                }
                1 -> {
                    lastPublishTimestamp =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastPublishTimestamp", "lastPublishTimestamp", reader)
                }
                // Unlike the numeric fields, an explicit JSON null here is accepted, so an absent
                // key and a null value both leave publishedIdList null.
                2 -> {
                    publishedIdList = nullableListOfStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which for the two numeric fields throws
        // a missing-property error naming the field.
        return LatestTimestampResult(
            importCount =
                importCount ?: throw Util.missingProperty("importCount", "importCount", reader),
            lastPublishTimestamp =
                lastPublishTimestamp ?: throw Util.missingProperty("lastPublishTimestamp", "lastPublishTimestamp", reader),
            publishedIdList = publishedIdList,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LatestTimestampResult?,
    ): Unit =
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        } else {
            writer.beginObject()
            writer.name("importCount")
            intAdapter.toJson(writer, value_.importCount)
            writer.name("lastPublishTimestamp")
            longAdapter.toJson(writer, value_.lastPublishTimestamp)
            // The name is always written; whether a null list then appears as null or the pair is
            // dropped depends on the writer's serializeNulls setting.
            writer.name("publishedIdList")
            nullableListOfStringAdapter.toJson(writer, value_.publishedIdList)
            writer.endObject()
            Unit
        }
}
