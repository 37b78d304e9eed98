/*
 * Moshi adapter that reads and writes TagInfo as a JSON object with tag and postCount fields.
 * Reading walks the object and uses the options table, so index 0 is tag and index 1 is postCount.
 * Each value is decoded through its own String or Long adapter, and unknown names are skipped.
 * Writing emits both fields in that order.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TagInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "postCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "postCount")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TagInfo").append(')') }

  override fun fromJson(reader: JsonReader): TagInfo {
    var tag: String? = null
    var postCount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null value for either field throws at once, and a later duplicate key replaces the
            // earlier one.
            tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        }
        1 -> {
            postCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postCount", "postCount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so a missing one throws after endObject and no partly filled
    // TagInfo is built.
    return TagInfo(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        postCount = postCount ?: throw Util.missingProperty("postCount", "postCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("postCount")
    longAdapter.toJson(writer, value_.postCount)
    writer.endObject()
  }
}
