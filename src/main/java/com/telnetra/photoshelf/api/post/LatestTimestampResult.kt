/*
 * Carries an import count, a last publish timestamp and an optional list of published ids parsed
 * from JSON.
 */
package com.telnetra.photoshelf.api.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestTimestampResult(
    @Json(name = "importCount") val importCount: Int,
    @Json(name = "lastPublishTimestamp") val lastPublishTimestamp: Long,
    @Json(name = "publishedIdList") val publishedIdList: List<String>?,
)
