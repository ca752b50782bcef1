/*
 * Reads feature flags through SplitViewModel and SplitSDKProvider. The test writes a treatments
 * file into the app's cache, then builds the provider on real preference, viewer and
 * employee-settings objects. It reads some flags through the view model on the main looper and
 * others straight from the provider.
 */
package com.galrotra.galrotra.split

import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.settings.EmployeeSettings_Factory
import com.galrotra.testing.awaitOnMainLooper
import java.io.File
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feature flags as the screens read them, from the split client in its localhost mode. */
@RunWith(RobolectricTestRunner::class)
class SplitViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes one "flag treatment" line per pair into localhost/splits.properties under the cache
     * directory, creating the folder first; for example, ("fox_select_flow_ui" to "off") becomes
     * the line "fox_select_flow_ui off". The file is written before the provider is built, and
     * each call overwrites the previous file.
     */
    private fun splitSdkProvider(vararg treatments: Pair<String, String>): SplitSDKProvider {
        File(app.cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties")
            .writeText(treatments.joinToString("\n") { (flag, treatment) -> "$flag $treatment" })
        val preferences = PreferencesDatasource_Factory.newInstance(app)
        val viewerRepository = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
        return SplitSDKProvider_Factory.newInstance(app, EmployeeSettings_Factory.newInstance(preferences, viewerRepository), viewerRepository)
    }

    @Test
    fun aFlagIsOnOnlyWhenItsTreatmentIsOn() {
        val provider = splitSdkProvider("new_private_land_area_content" to "on", "my_content_v2_land_area_content" to "on", "fox_select_flow_ui" to "off")
        val viewModel = SplitViewModel(provider)

        assertTrue(awaitOnMainLooper { viewModel.fetchNewPrivateLandAreaContentEnabled() })
        assertTrue(awaitOnMainLooper { viewModel.fetchMyContentV2LandAreaContentEnabled() })
        // A flag the client doesn't know is off
        assertFalse(awaitOnMainLooper { provider.supergraphSearch() })
        // Slope aspect has no line in the file either; this read blocks on the provider's single
        // directly instead of running on the main looper.
        assertEquals(false, provider.fetchIsSlopeAspectEnabled().blockingGet())
    }
}
