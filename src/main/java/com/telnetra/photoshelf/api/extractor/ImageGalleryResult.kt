/*
 * Wraps one ImageGallery that Moshi reads from the JSON key gallery.
 */
package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageGalleryResult(
    @Json(name = "gallery")
    val gallery: ImageGallery
)
