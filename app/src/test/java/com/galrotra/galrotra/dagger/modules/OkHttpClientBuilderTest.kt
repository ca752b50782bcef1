/*
 * Builds the climbing-guide client through the generated factories, with a real identity
 * interceptor and authenticator backed by an IdentityFixture, and sends its requests to a
 * MockWebServer. signInAndServeTheRefresh logs in and makes the fixture's token endpoint answer
 * with a second access token. One test checks that a 401 leads to one refresh and a retry with the
 * new token. The other checks that a second 401 reaches the caller with no further retry. The
 * server is shut down and the fixture closed after each test.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galrotra.flipper.util.OnxFlipperHelper
import com.galrotra.identity.data.network.okhttp.IdentityAuthenticator
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.awaitOnMainLooper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The clients that the graph's client builder makes (the climbing guide's) sign their requests
 * with the identity token, and a token the server refuses is refreshed once.
 */
@RunWith(RobolectricTestRunner::class)
class OkHttpClientBuilderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer().apply { start() }
    private val identity = IdentityFixture(context)

    @After
    fun stop() {
        server.shutdown()
        identity.close()
    }

    /**
     * A new client is built on each call from the same context and identity fixture.
     */
    private fun climbingGuideClient(): OkHttpClient =
        OkHttpClientModule_ProvidesMountainProjectOkHttpFactory.providesMountainProjectOkHttp(
            OkHttpClientModule.provideSnotelAndClimbCache(context),
            OkHttpClientModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(
                OkHttpClientModule.provideAppHeadersInterceptor(context),
                OkHttpClientModule.provideAuthorizationInterceptor(context),
                OkHttpClientModule.provideLogNetworkErrorInterceptor(),
                IdentityInterceptor(identity.repository),
                IdentityAuthenticator(identity.repository),
                OnxFlipperHelper(),
                OkHttpClientModule.provideMockResponseInterceptor(),
            ),
        )

    private fun signInAndServeTheRefresh() {
        identity.logIn()
        // Only the /token answer is served, so a refresh yields access-2 and refresh-2.
        identity.server.answer("/token", 200, identity.tokenJson("access-2", "refresh-2", identity.idToken(null)))
    }

    @Test
    fun aRefusedTokenIsRefreshedAndTheRequestAskedAgain() {
        signInAndServeTheRefresh()
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("routes"))

        // Off the main thread, as the app's requests go; the session's refresh answers on it.
        val body = awaitOnMainLooper {
            // The body is read inside use, so the response is closed before the value is returned
            // from the block.
            climbingGuideClient().newCall(Request.Builder().url(server.url("/routes")).build()).execute()
                .use { it.body!!.string() }
        }

        assertEquals("routes", body)
        // The first attempt carries access-1, the token from logIn; the retry after the 401
        // carries access-2.
        assertEquals("Bearer access-1", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer access-2", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun aRefusalOfTheRefreshedTokenStands() {
        signInAndServeTheRefresh()
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(401))
        // Stays queued: the request count of 2 below shows it was never requested.
        server.enqueue(MockResponse().setBody("never asked"))

        val code = awaitOnMainLooper {
            climbingGuideClient().newCall(Request.Builder().url(server.url("/routes")).build()).execute().use { it.code }
        }

        assertEquals(401, code)
        // Two requests: the original and one retry. The authenticator does not refresh again after
        // the refreshed token is also refused.
        assertEquals(2, server.requestCount)
    }
}
