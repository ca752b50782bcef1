/*
 * Checks that SharingNetworkInterceptor carries a consistency token from one response to the next
 * request. It stores the token the server answers in SharedPreferences and sends the stored token
 * as a request header. An answer with no token or a blank one leaves the stored token unchanged.
 */
package com.galrotra.core.network.http

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharingNetworkInterceptorTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The interceptor receives a lambda rather than the preferences object, and the test reads the
     * same preferences back through getConsistencyToken.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sharing", Context.MODE_PRIVATE)
    private val client = OkHttpClient.Builder()
        .addInterceptor(SharingNetworkInterceptor { preferences })
        .build()

    @After
    fun tearDown() = server.shutdown()

    private fun call(responseToken: String?) {
        // The token header is set only when the test passes one, which lets a response omit it
        // entirely.
        server.enqueue(MockResponse().apply { responseToken?.let { setHeader("onx-consistency-token", it) } })
        client.newCall(Request.Builder().url(server.url("/sharing")).build()).execute().close()
    }

    @Test
    fun sendsTheStoredTokenAndKeepsTheOneTheServerAnswers() {
        call("first")
        // Nothing is stored before the first answer, so the first request goes out without the
        // header.
        assertNull(server.takeRequest().getHeader("onx-consistency-token"))

        call("second")
        assertEquals("first", server.takeRequest().getHeader("onx-consistency-token"))
        assertEquals("second", getConsistencyToken(preferences))
    }

    @Test
    fun keepsThePreviousTokenWhenTheAnswerHasNoneOrABlankOne() {
        call("kept")
        // A blank token and then a missing one must both be ignored.
        call(" ")
        call(null)
        // Skips the first two requests so the next takeRequest returns the third call, made after
        // both ignored answers.
        repeat(2) { server.takeRequest() }

        assertEquals("kept", server.takeRequest().getHeader("onx-consistency-token"))
        assertEquals("kept", getConsistencyToken(preferences))
    }
}
