/*
 * Runs real OkHttp calls through ConstrainedBandwidthInterceptor against a local server. A
 * per-request header can relax the default DISALLOW policy, but only while the user allows
 * cellular use. On an unmetered network calls pass regardless of policy. Rejected calls surface as
 * ConnectionException and never reach the server.
 */
package com.galrotra.core.network

import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ConstrainedBandwidthInterceptorTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Mutable so a test can switch networks mid-test; the provider below reads it on every access.
     */
    private var connectivity = Connectivity(connected = true, metered = true)
    private val cellularAllowed = MutableStateFlow(true)
    private val client = OkHttpClient.Builder()
        .addInterceptor(
            ConstrainedBandwidthInterceptor(
                cellularAllowed,
                object : ConnectivityProvider {
                    // A getter rather than a stored value, so the interceptor sees whatever
                    // connectivity the test set last.
                    override val connectivity get() = this@ConstrainedBandwidthInterceptorTest.connectivity
                },
                ConstrainedBandwidthPolicy.DISALLOW,
            )
        )
        .build()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Queues one response per call so the server has an answer ready whenever the interceptor lets
     * the request through. It returns the HTTP status and closes the response.
     */
    private fun call(policyHeader: String? = null): Int {
        server.enqueue(MockResponse().setBody("ok"))
        val request = Request.Builder().url(server.url("/tiles"))
            .apply { policyHeader?.let { header("X-galroTra-Constrained-Bandwidth-Policy", it) } }
            .build()
        return client.newCall(request).execute().use { it.code }
    }

    @Test
    fun letsAnAllowedCallThroughOnAConstrainedNetworkWithoutSendingThePolicy() {
        assertEquals(200, call("ALLOW"))
        // The policy header is consumed on the client side and must not reach the server.
        assertNull(server.takeRequest().getHeader("X-galroTra-Constrained-Bandwidth-Policy"))

        // With metered false the network is not constrained, so the default DISALLOW has no effect
        // even without a header.
        connectivity = Connectivity(connected = true, metered = false)
        assertEquals(200, call())
    }

    @Test
    fun rejectsCallsThatThePolicyOrTheUserDisallowOnAConstrainedNetwork() {
        assertThrows(ConnectionException::class.java) { call() }
        // An unknown header value counts as absent, so the default DISALLOW applies
        assertThrows(ConnectionException::class.java) { call("allow") }

        cellularAllowed.value = false
        // Turning off cellular use overrides even an explicit ALLOW.
        assertThrows(ConnectionException::class.java) { call("ALLOW") }
        // Every call in this test was rejected, so none of the queued responses was ever
        // requested.
        assertEquals(0, server.requestCount)
    }
}
