/*
 * Signs a viewer in by writing the viewer preferences and reloading the repository, stores an
 * employee server choice, then primes the settings cache before reading the environment. For an
 * administrator, a real OkHttp call through ONXEnvironmentInterceptor must reach the local REST
 * server, so the stored choice has to replace the host placeholder in request URLs. For other
 * users, the test expects production whatever is stored.
 */
package com.galrotra.galrotra.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.mapbox.ONXEnvironmentInterceptor
import com.galrotra.stubs.rest.RestStandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The API environment an employee picks in the settings, as the app's requests take it. */
@RunWith(RobolectricTestRunner::class)
class APISettingsTest {
    private val app = ApplicationProvider.getApplicationContext<ONXApplication>()
    private val server = RestStandInServer()

    @After
    fun close() = server.close()

    /**
     * The cache is primed last, after both the viewer and the stored server are in place, so the
     * environment read in each test reflects both.
     */
    private fun signIn(administrator: Boolean) {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1")
            .putBoolean(ViewerRepository.KEY_ADMINISTRATOR, administrator).commit()
        app.viewerRepository.forceReloadNow()
        // The employee's stored choice: this machine, where the stand-in server listens.
        app.getSharedPreferences("employee_settings", Context.MODE_PRIVATE).edit()
            .putString("employee_api_server", "127.0.0.1").commit()
        APISettings_DEPRECATED.clearAndPrimeSettingsCache(app)
    }

    @Test
    fun `an administrator's requests go to the environment stored in the settings`() {
        signIn(administrator = true)
        assertEquals("127.0.0.1", APISettings_DEPRECATED.getAPIEnvironment(app))

        server.answer("GET", "/v1/styles", body = "{}")
        // Takes the port from the server's base URL and drops any trailing slash, so the request
        // URL differs from the server's only in its host.
        val port = server.baseUrl.substringAfterLast(':').trimEnd('/')
        val client = OkHttpClient.Builder().addInterceptor(ONXEnvironmentInterceptor(app)).build()
        // The host is a placeholder; the call can reach the server and get 200 only if the
        // interceptor rewrites it to the stored host.
        client.newCall(Request.Builder().url("http://{{onx_environment}}:$port/v1/styles").build()).execute().use {
            assertEquals(200, it.code)
        }
        assertEquals(listOf("/v1/styles"), server.requests.map { it.path })
    }

    @Test
    fun `other users get the default environment, whatever is stored`() {
        signIn(administrator = false)
        assertEquals("production", APISettings_DEPRECATED.getAPIEnvironment(app))
    }
}
