/*
 * Holds the list of strings read from a JSON object's names key.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListResult(
    @param:Json(name = "names")
    val names: List<String>,
)
