package com.telnetra.photoshelf.api.error

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Turns any non-2xx response whose body parses as ErrorInfo into a thrown PhotoShelfApiException.
 */
internal val errorInterceptor: Interceptor = Interceptor { chain ->
    val response = chain.proceed(chain.request())

    if (!response.isSuccessful) {
        val source = response.body()!!.source()
        // Buffers the whole body. Cloning the buffer then reads it without consuming it, so the
        // response stays readable downstream.
        source.request(Long.MAX_VALUE)
        val json = source.buffer.clone().readUtf8()
        val adapter = Moshi.Builder().build().adapter(ErrorInfo::class.java)
        val errorInfo = try {
            adapter.fromJson(json)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
        // If the body is the literal JSON null, not JSON, or JSON without the ErrorInfo fields,
        // nothing is thrown and the response is returned unchanged.
        errorInfo?.let {
            response.close()
            throw PhotoShelfApiException(it)
        }
    }
    response
}
