/*
 * Moshi adapter that maps TagInfoListResult to a JSON object holding a pattern string and a tags
 * array. Reading scans names through the options table and decodes pattern with the String
 * adapter. It decodes tags with a List-of-TagInfo adapter obtained from the Moshi instance and
 * skips other keys. Writing emits pattern, then tags.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TagInfoListResultJsonAdapter(moshi: Moshi) : JsonAdapter<TagInfoListResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pattern", "tags")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pattern")

  /**
   * Each list element is decoded by whichever TagInfo adapter the Moshi instance resolves.
   */
  private val listOfTagInfoAdapter: JsonAdapter<List<TagInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagInfo::class.java), emptySet(),
      "tags")

  @Suppress("DEPRECATION")
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TagInfoListResult").append(')') }

  override fun fromJson(reader: JsonReader): TagInfoListResult {
    var pattern: String? = null
    var tags: List<TagInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            pattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pattern", "pattern", reader)
        }
        1 -> {
            tags = listOfTagInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must be present, and either one missing throws once the object is fully read; an
    // empty tags array is accepted.
    return TagInfoListResult(
        pattern = pattern ?: throw Util.missingProperty("pattern", "pattern", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  /**
   * Null input throws rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TagInfoListResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pattern")
    stringAdapter.toJson(writer, value_.pattern)
    writer.name("tags")
    listOfTagInfoAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
