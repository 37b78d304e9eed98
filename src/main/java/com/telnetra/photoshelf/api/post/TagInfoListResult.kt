/*
 * Pairs a pattern string with a list of TagInfo entries.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagInfoListResult(
    val pattern: String,
    val tags: List<TagInfo>,
)
