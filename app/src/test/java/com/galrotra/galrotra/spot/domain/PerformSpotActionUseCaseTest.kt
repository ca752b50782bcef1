/*
 * Builds PerformSpotActionUseCase from a connectivity stub that reports online, a rich content
 * repository in DIRT mode, and trailheads-v2 feature access backed by a localhost feature control
 * with bc_trailheads_v2 on. It then passes an action to the use case and checks that the result is
 * null and the action never ran.
 */
package com.galrotra.galrotra.spot.domain

import com.apollographql.apollo.ApolloClient
import com.galrotra.backcountry.trailhead.domain.feature.TrailheadsV2FeatureAccess
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.network.connectivity.OfflineMode
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository_Factory
import com.galrotra.map.MapMode
import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Spots: whether an action on a spot runs. Spots belong to the other verticals; this build is the
 * hunt app, where the use case declines every action, online and in a spot mode alike.
 */
@RunWith(RobolectricTestRunner::class)
class PerformSpotActionUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Fixed connectivity: connected, unmetered, online, offline mode off and airplane mode off.
     * toggleOfflineMode does nothing, so this state cannot change during the test.
     */
    private val connectivity = object : ConnectivityUtils {
        override val connectivityFlow = MutableStateFlow(Connectivity(connected = true, metered = false))
        override val offlineModeFlow = MutableStateFlow(OfflineMode.OFF)
        override val onlineFlow = MutableStateFlow(true)
        override val offlineFlow = MutableStateFlow(false)
        override val airplaneModeEnabled = false
        override fun toggleOfflineMode(on: Boolean) = Unit
    }

    @Test
    fun theHuntAppRunsNoSpotAction() = runBlocking {
        // The trailheads v2 treatment is on, so the decline cannot come from that flag being off.
        val featureControl = localhostFeatureControl(context, mapOf("bc_trailheads_v2" to "on"))
        val richContent = RichContentRepository_Factory.newInstance(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/").build())
        // The repository gets a client and is put in DIRT map mode before the use case is built
        // from it.
        richContent.updateCurrentMapMode(MapMode.DIRT)
        val performSpotAction = PerformSpotActionUseCase(
            connectivity,
            richContent,
            TrailheadsV2FeatureAccess(
                FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)),
                LocalFeatureOverridesRepository(context),
                Dispatchers.IO,
            ),
            Dispatchers.Unconfined,
        )
        // Set only inside the action block, so it stays false when the use case declines.
        var ran = false

        assertNull(performSpotAction { ran = true })
        assert(!ran)
    }
}
