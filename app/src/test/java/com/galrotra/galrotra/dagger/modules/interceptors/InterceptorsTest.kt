/*
 * Tests OkHttpClientModule's interceptors against a MockWebServer. The first test uses
 * OnxHeadersInterceptor with fixed device and push lambdas and an Unconfined dispatcher, so its
 * headers need no real services, and checks that Authorization is sent only after a login token is
 * saved. The second pairs a disk cache with the cache-header and cache-only interceptors and
 * counts which requests reach the server. It then shuts the server down to see what is still
 * answered.
 */
package com.galrotra.galrotra.dagger.modules.interceptors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dagger.modules.OkHttpClientModule
import com.galrotra.galrotra.utils.getDefaultPreferences
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's request interceptors, as OkHttpClientModule provides them, against a local server. */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * Runs the call synchronously; the caller must close the returned response, as each use below
     * does.
     */
    private fun OkHttpClient.get(path: String) = newCall(Request.Builder().url(server.url(path)).build()).execute()

    @Test
    fun requestsCarryTheAppsHeadersAndTheLoginTokenOnlyWhenLoggedIn() {
        // The lambdas stand in for the device id and push token; Unconfined runs coroutines on the
        // calling thread.
        val headers = OnxHeadersInterceptor(context, { "device-1" }, { "push-1" }, Dispatchers.Unconfined)
        val client = OkHttpClient.Builder()
            .addInterceptor(headers)
            .addInterceptor(OkHttpClientModule.provideAuthorizationInterceptor(context))
            .build()
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())

        client.get("/v1/user").close()
        val anonymous = server.takeRequest()
        assertEquals("Android", anonymous.getHeader("ONX-Application-Platform"))
        // The expected id is the app identifier resource, lowercased.
        assertEquals(context.getString(R.string.api_app_identifier).lowercase(), anonymous.getHeader("ONX-Application-ID"))
        assertEquals("device-1", anonymous.getHeader("ONX-Device-ID"))
        assertEquals("push-1", anonymous.getHeader("ONX-Push-Token"))
        // No token is in preferences yet, so the authorization interceptor adds no header.
        assertNull(anonymous.getHeader("Authorization"))

        context.getDefaultPreferences().edit().putString(context.getString(R.string.pref_login_token), "t0k3n").commit()
        client.get("/v1/user").close()
        assertEquals("Bearer t0k3n", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun cachedAnswersServeOfflineAndTheNetworksErrorStandsWithNothingCached() {
        // A 1 MiB cache in its own directory under cacheDir, kept apart from other caches.
        val cache = Cache(File(context.cacheDir, "interceptors-test"), 1024 * 1024)
        val client = OkHttpClient.Builder().cache(cache)
            .addInterceptor(OkHttpClientModule.provideCacheHeaderInterceptor()).build()
        // newBuilder shares the cache, so cacheOnly can read what client stored there.
        val cacheOnly = client.newBuilder().addInterceptor(OkHttpClientModule.provideCacheOnlyInterceptor()).build()
        server.enqueue(MockResponse().setHeader("Cache-Control", "max-age=0").setBody("snow depth"))

        // Nothing is cached yet, so the cache-only client answers 504 without reaching the server;
        // the count of 1 after the next call shows this.
        assertEquals(504, cacheOnly.get("/snotel").use { it.code })
        assertEquals("snow depth", client.get("/snotel").use { it.body!!.string() })
        assertEquals(1, server.requestCount)
        // Served from the cache: the request count is still 1.
        assertEquals("snow depth", cacheOnly.get("/snotel").use { it.body!!.string() })
        assertEquals(1, server.requestCount)

        server.shutdown()
        // With the server gone, the cached /snotel answer is still served even though the server
        // sent max-age=0.
        assertEquals("snow depth", client.get("/snotel").use { it.body!!.string() })
        // /climb was never cached, so the failed connection surfaces as an IOException.
        assertThrows(IOException::class.java) { client.get("/climb").close() }
    }
}
