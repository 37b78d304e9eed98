/*
 * Checks PhotoShelfApi.okHttpClient against a local MockWebServer. An error reply whose body
 * carries status and errorMessage surfaces as PhotoShelfApiException, while error bodies it cannot
 * read and successful replies come back as ordinary responses. Each test queues its replies before
 * calling, and the server is shut down after each test.
 */
package com.telnetra.photoshelf.api

import com.squareup.moshi.Types
import com.telnetra.photoshelf.api.error.PhotoShelfApiException
import com.telnetra.photoshelf.api.extractor.ImageResult
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ErrorInterceptorTest {
    private val server = MockWebServer().apply { start() }

    @AfterEach
    fun stop() = server.shutdown()

    private fun call() = PhotoShelfApi.okHttpClient.newCall(Request.Builder().url(server.url("/image")).build()).execute()

    @Test
    fun errorReplyThrows() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"status": "NOT_FOUND", "errorMessage": "no image"}"""))
        val error = assertThrows<PhotoShelfApiException> { call() }
        assertEquals("NOT_FOUND", error.errorInfo.status)
        assertEquals("no image", error.message)
    }

    @Test
    fun unreadableErrorReplyIsReturned() {
        // Neither body yields an exception: the first is not JSON and the second lacks
        // errorMessage. Both 502 replies reach the caller, and their bodies can still be read in
        // full.
        for (body in listOf("<html>Bad Gateway</html>", """{"status": "BAD_GATEWAY"}""")) {
            server.enqueue(MockResponse().setResponseCode(502).setBody(body))
            assertEquals(body, call().use { it.body()!!.string() })
        }
    }

    @Test
    fun successfulReplyPassesThrough() {
        server.enqueue(MockResponse().setBody("""{"response": {"imageUrl": "i"}}"""))
        val adapter = PhotoShelfApi.moshi.adapter<Response<ImageResult>>(
            Types.newParameterizedType(Response::class.java, ImageResult::class.java)
        )
        assertEquals("i", call().use { adapter.fromJson(it.body()!!.source())!!.response.imageUrl })
    }
}
