/*
 * Pairs a misspelled string with an optional corrected form, as read from JSON.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MisspelledResult(
    @Json(name = "misspelled") val misspelled: String,
    @Json(name = "corrected") val corrected: String?,
)
