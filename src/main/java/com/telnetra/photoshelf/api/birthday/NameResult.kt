/*
 * Holds a Birthday read from the birthday key together with the isNew flag.
 */
package com.telnetra.photoshelf.api.birthday

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameResult(
    @param:Json(name = "birthday")
    val birthday: Birthday,
    @param:Json(name = "isNew")
    val isNew: Boolean,
)
