/*
 * Wraps any payload as the value of a single "response" JSON key.
 */
package com.telnetra.photoshelf.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Response<out T>(
    val response: T
)
