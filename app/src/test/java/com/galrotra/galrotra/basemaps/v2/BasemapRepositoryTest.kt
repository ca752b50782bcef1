/*
 * Checks the basemap repository with real preferences and an analytics fake that records events.
 * The first test shows that the shown basemap and the one stored for the next start differ when a
 * choice isn't saved. It also shows that the change event reports both and that reset returns both
 * to defaults. The second test checks that the imagery choice follows a map mode pushed through
 * the rich content repository.
 */
package com.galrotra.galrotra.basemaps.v2

import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDaoImpl
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BasemapRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Unconfined so the repository's launched jobs run at once in the test's thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val preferences = PreferencesDatasource_Factory.newInstance(app)
    /**
     * Its map mode is what the repository's imagery follows; the second test changes it directly.
     */
    private val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
    /**
     * Every analytics event the repository sends lands here.
     */
    private val sent = mutableListOf<AnalyticsEvent>()
    private val basemaps = BasemapRepository(
        preferences,
        BasemapImageryPreferencesDaoImpl(preferences, Dispatchers.Unconfined),
        richContent,
        object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        },
        scope,
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aChosenBasemapIsShownSavedForTheNextStartAndReported() = runBlocking {
        // Hybrid is saved, then aerial is shown without saving; join waits for each switch.
        basemaps.selectBasemapInfo(BasemapInfo.HYBRID, shouldSave = true).join()
        basemaps.selectBasemapInfo(BasemapInfo.AERIAL, shouldSave = false).join()

        assertEquals(BasemapInfo.AERIAL, basemaps.selectedBasemapInfo.value)
        assertEquals("aerial", basemaps.getCurrentBasemapMarketingString())
        // Only the saved choice is what the app starts with next time.
        assertEquals(AppConstants.BasemapInfo.HYBRID, AppConstants.BasemapInfo.fromSharedPreferences(app))

        // The event names the saved hybrid as active and the shown aerial as new; a fresh map
        // repository reports 2d.
        basemaps.sendChangedBasemapAnalyticsEvent("free mode", isFromQuickDrawer = null, mapRepository = MapRepository_Factory.newInstance(preferences))
        val event = sent.single().properties.toMap()
        assertEquals("hybrid", event["active_basemap"])
        assertEquals("aerial", event["new_basemap"])
        assertEquals("2d", event["map_viewer_dimension"])

        // Reset returns the shown basemap to DEFAULT and the stored one to TOPO.
        basemaps.reset()
        assertEquals(BasemapInfo.DEFAULT, basemaps.selectedBasemapInfo.value)
        assertEquals(AppConstants.BasemapInfo.TOPO, AppConstants.BasemapInfo.fromSharedPreferences(app))
    }

    @Test
    fun theImageryFollowsTheMapMode() {
        assertEquals(BasemapImageryPreference.DEFAULT, basemaps.selectedImageryPreference.value)
        richContent.updateCurrentMapMode(MapMode.SNOW)
        // Runs the main looper so the mode change reaches the repository before the check.
        ShadowLooper.idleMainLooper()
        // Snow mode takes winter aerial imagery until the user chooses another.
        assertEquals(BasemapImageryPreference.WINTER_AERIAL, basemaps.selectedImageryPreference.value)
    }
}
