/*
 * Adds the app-headers and authentication interceptors from InterceptorsModule to a plain client
 * and stores a login token in default preferences. It sends one request to a MockWebServer and
 * checks the headers that arrive: application id and version code, bearer token, Firebase
 * installation id and messaging token.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.versionCode
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The interceptors InterceptorsModule provides name the app, the device and the user to the server. */
@RunWith(RobolectricTestRunner::class)
class InterceptorsModuleTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun requestsNameTheAppTheDeviceAndTheLoggedInUser() {
        // commit writes the token synchronously, so it is stored before the client is built and
        // the request is sent.
        context.getDefaultPreferences().edit().putString(context.getString(R.string.pref_login_token), "t0k3n").commit()
        val client = OkHttpClient.Builder()
            .addInterceptor(InterceptorsModule.provideAppHeadersInterceptor(context))
            .addInterceptor(InterceptorsModule.provideAuthenticationInterceptor(context))
            .build()
        // Drains the main looper's queue before the request, so any work the interceptor providers
        // posted there has already run.
        shadowOf(Looper.getMainLooper()).idle()
        server.enqueue(MockResponse())

        client.newCall(Request.Builder().url(server.url("/v2/markups")).build()).execute().close()

        val request = server.takeRequest()
        assertEquals("galrotra", request.getHeader("ONX-Application-ID"))
        assertEquals(context.versionCode().toString(), request.getHeader("ONX-Application-Version"))
        assertEquals("Bearer t0k3n", request.getHeader("Authorization"))
        // Task.getResult throws if the task has not completed, so both Firebase tasks must already
        // be done when these lines run.
        assertEquals(FirebaseInstallations.getInstance().id.result, request.getHeader("ONX-Device-ID"))
        assertEquals(FirebaseMessaging.getInstance().token.result, request.getHeader("ONX-Push-Token"))
    }
}
