/*
 * Holds an API error's status and message, read from JSON by Moshi.
 */
package com.telnetra.photoshelf.api.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ErrorInfo(val status: String, val errorMessage: String)
