/*
 * Holds three optional image-related URL strings, each defaulting to null, with JSON names
 * matching the property names.
 */
package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageInfo(
    @param:Json(name = "thumbnailUrl")
    val thumbnailUrl: String? = null,
    @param:Json(name = "documentUrl")
    var documentUrl: String? = null,
    @param:Json(name = "imageUrl")
    var imageUrl: String? = null
)
