/*
 * Tag name with a mutable post count; compareTagTo orders tags ignoring case.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagInfo(
    val tag: String,
    var postCount: Long,
) {
    fun compareTagTo(other: TagInfo) = tag.compareTo(other.tag, ignoreCase = true)
}
