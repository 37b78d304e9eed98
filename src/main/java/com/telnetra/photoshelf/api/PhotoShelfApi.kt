package com.telnetra.photoshelf.api

import com.squareup.moshi.Moshi
import com.telnetra.photoshelf.api.birthday.CalendarJsonAdapter
import java.util.Calendar

/**
 * What the library hands its callers: the Moshi that reads every reply.
 */
object PhotoShelfApi {
    val moshi: Moshi = Moshi.Builder()
        .add(Calendar::class.java, CalendarJsonAdapter())
        .build()
}
