/*
 * Wraps the JSON tag list and finds the first entry whose tag exactly matches a given string, or
 * null.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestTagResult(
    @Json(name = "tags") val tags: List<LastPublishedTag>,
) {
    fun findByTag(tag: String): LastPublishedTag? =
        tags.firstOrNull { it.tag == tag }
}
