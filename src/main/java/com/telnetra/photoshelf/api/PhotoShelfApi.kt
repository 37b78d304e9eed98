package com.telnetra.photoshelf.api

import com.squareup.moshi.Moshi
import com.telnetra.photoshelf.api.birthday.CalendarJsonAdapter
import com.telnetra.photoshelf.api.error.errorInterceptor
import okhttp3.OkHttpClient
import java.util.Calendar

/**
 * What the library hands its callers: the Moshi that reads every reply, and an OkHttp client whose
 * calls throw PhotoShelfApiException on the back end's error replies.
 */
object PhotoShelfApi {
    val moshi: Moshi = Moshi.Builder()
        .add(Calendar::class.java, CalendarJsonAdapter())
        .build()

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(errorInterceptor)
        .build()
}
