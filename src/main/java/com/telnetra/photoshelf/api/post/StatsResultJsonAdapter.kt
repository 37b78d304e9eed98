/*
 * Moshi adapter that converts StatsResult to and from a JSON object with one stats field. Reading
 * loops over the object's names and matches each against the options table. It hands the map value
 * to a nested adapter for String-to-Long maps and skips everything else. Writing emits the same
 * single field.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsResultJsonAdapter(moshi: Moshi) : JsonAdapter<StatsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stats")

  private val mapOfStringLongAdapter: JsonAdapter<Map<String, Long>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Long::class.javaObjectType), emptySet(), "stats")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("StatsResult").append(')') }

  override fun fromJson(reader: JsonReader): StatsResult {
    var stats: Map<String, Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for stats throws here, and a repeated stats key overwrites the earlier
            // value.
            stats = mapOfStringLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stats", "stats", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent stats key throws only after the whole object has been consumed.
    return StatsResult(
        stats = stats ?: throw Util.missingProperty("stats", "stats", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StatsResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stats")
    mapOfStringLongAdapter.toJson(writer, value_.stats)
    writer.endObject()
  }
}
