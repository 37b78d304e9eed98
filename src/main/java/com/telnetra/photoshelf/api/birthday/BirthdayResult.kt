/*
 * Models a decoded birthday listing as a count and an optional list, plus a helper that picks an
 * image by width.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BirthdayResult(
    @Json(name = "total")
    val total: Long = 0,
    @Json(name = "birthdays")
    val birthdays: List<Birthday>? = null
) : Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID = 1L
    }
}

/**
 * Takes the first image, in list order, whose width is at most the given width; null when images
 * is null or none fit.
 */
fun Birthday.getClosestPhotoByWidth(width: Int): ImageSize? = images?.firstOrNull { it.width <= width }
