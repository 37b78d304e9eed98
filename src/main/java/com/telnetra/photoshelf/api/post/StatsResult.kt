/*
 * Wraps a string-to-Long map that is serialized under the JSON key stats.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsResult(
    @Json(name = "stats") val stats: Map<String, Long>
)
