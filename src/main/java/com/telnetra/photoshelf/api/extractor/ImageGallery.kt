package com.telnetra.photoshelf.api.extractor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.telnetra.photoshelf.api.parser.TitleComponentsResult

/**
 * domain and title may be absent; the list of images sits under the JSON key "gallery".
 */
@JsonClass(generateAdapter = true)
data class ImageGallery(
    @Json(name = "url")
    val url: String,
    @Json(name = "domain")
    val domain: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "titleParsed")
    val titleParsed: TitleComponentsResult,
    @Json(name = "gallery")
    val imageInfoList: List<ImageInfo>
)
