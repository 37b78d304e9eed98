/*
 * Holds a single required, non-null image URL read from "imageUrl".
 */
package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageResult(
    @param:Json(name = "imageUrl")
    val imageUrl: String
)
