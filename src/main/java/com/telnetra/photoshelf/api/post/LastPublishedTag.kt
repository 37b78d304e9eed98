/*
 * A single tag string, read by Moshi from a required "tag" key.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastPublishedTag(
    val tag: String,
)
