/*
 * Converts LastPublishedTag to and from a JSON object with one "tag" string, passing the string
 * itself to the adapter Moshi supplies for String. fromJson walks every name, keeps the last "tag"
 * it sees and skips the rest, then builds the object; toJson writes only that key.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastPublishedTagJsonAdapter(moshi: Moshi) : JsonAdapter<LastPublishedTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LastPublishedTag").append(')') }

  override fun fromJson(reader: JsonReader): LastPublishedTag {
    var tag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "tag" and -1 for any other name. An explicit null tag fails at
      // once, while a missing tag fails only after endObject.
      when (reader.selectName(options)) {
        0 -> {
            tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LastPublishedTag(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LastPublishedTag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }
}
