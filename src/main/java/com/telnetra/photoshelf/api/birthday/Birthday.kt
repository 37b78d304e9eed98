/*
 * Holds a person's name plus an optional birth date, image list and source, mapped to JSON keys of
 * the same names and Java-serializable.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Birthday(
    @Json(name = "name")
    val name: String,
    @Json(name = "birthdate")
    var birthdate: Calendar? = null,
    @Json(name = "images")
    val images: List<ImageSize>? = null,
    @Json(name = "source")
    val source: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
