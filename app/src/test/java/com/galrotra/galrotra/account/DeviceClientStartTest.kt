package com.galrotra.galrotra.account

import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.dagger.modules.OkHttpClientModule
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.testing.awaitOnMainLooper
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the start does for this device: it initialises the feature flags client (in its localhost
 * mode, this build having no client keys), and the app's requests carry the installation id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceClientStartTest.FlagsApplication::class)
class DeviceClientStartTest {
    /** The app, with a flag in the file the client's localhost mode reads, as a device's start would find it. */
    class FlagsApplication : ONXApplication() {
        override fun onCreate() {
            File(cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties").writeText("trail_reports on")
            super.onCreate()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as ONXApplication

    @Test
    fun theStartInitialisesTheFeatureFlagsClientThatTheScreensRead() {
        awaitOnMainLooper { app.featureControlRepository.treatmentPlanUpdatedAt.first() }
        val fetchOnOff = FetchOnOffTreatmentUseCase(app.featureControlRepository)
        assertTrue(runBlocking { fetchOnOff("trail_reports") })
        assertFalse(runBlocking { fetchOnOff("map_theme") })
    }

    @Test
    fun theAppsRequestsCarryTheStoredInstallationId() {
        runBlocking { PreferencesDatasource_Factory.newInstance(app).editStringPreference("InstallationId", "installation-1") }
        val server = MockWebServer().apply { repeat(50) { enqueue(MockResponse()) } }
        val client = OkHttpClient.Builder().addInterceptor(OkHttpClientModule.provideAppHeadersInterceptor(app)).build()
        // The interceptor fetches the id in the background; until then it sends none.
        val deviceId = (1..50).firstNotNullOfOrNull {
            client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
            server.takeRequest().getHeader("ONX-Device-ID")?.takeIf { it.isNotEmpty() } ?: run { Thread.sleep(20); null }
        }
        server.shutdown()
        assertEquals("installation-1", deviceId)
    }
}
