/*
 * Describes one image variant by pixel width, height and URL; Moshi generates its adapter, and it
 * is Java-serializable with a fixed version id.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ImageSize(
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "url")
    val url: String
) : Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID = 1L
    }
}
