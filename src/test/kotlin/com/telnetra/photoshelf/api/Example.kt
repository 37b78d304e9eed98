package com.telnetra.photoshelf.api

import com.squareup.moshi.Types
import com.telnetra.photoshelf.api.error.PhotoShelfApiException
import okhttp3.Request

/**
 * Fetches args[0] and prints its payload, read as Response<args[1]>, a class named under
 * com.telnetra.photoshelf.api such as birthday.BirthdayResult; prints the error of an error reply.
 */
fun main(args: Array<String>) {
    val type = Types.newParameterizedType(Response::class.java, Class.forName("com.telnetra.photoshelf.api." + args[1]))
    val request = Request.Builder().url(args[0]).build()
    try {
        PhotoShelfApi.okHttpClient.newCall(request).execute().use { reply ->
            println(PhotoShelfApi.moshi.adapter<Response<Any>>(type).fromJson(reply.body()!!.source())!!.response)
        }
    } catch (e: PhotoShelfApiException) {
        println("Error ${e.errorInfo.status}: ${e.message}")
    }
}
