/*
 * Builds the multi-activity experience view model on real repositories and drives it by changing
 * the map mode in the rich content repository. The viewer repository comes from generated
 * factories, with preferences and API data sources on the Robolectric app.
 * ShadowLooper.idleMainLooper runs the pending main thread work, so each assertion sees the state
 * after the change. SNOW mode is expected to give a basic subscription, no MAE features, and no
 * quick filter bar.
 */
package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.purchase.Subscription
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.map.MapMode
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MultiActivityExperienceViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theStateFollowsTheMapModeWithoutTheBirdAppsQuickFilterBar() {
        // The Apollo client points at a loopback address, so no request leaves the machine.
        val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
        val viewer = ViewerRepository_Factory.newInstance(app, PreferencesDatasource_Factory.newInstance(app), APIDatasource(app, OkHttpClient()))
        val viewModel = MultiActivityExperienceViewModel(viewer, richContent)
        ShadowLooper.idleMainLooper()
        assertEquals(MaeState(), viewModel.state.value)

        richContent.updateCurrentMapMode(MapMode.SNOW)
        ShadowLooper.idleMainLooper()

        assertEquals(MaeState(MapMode.SNOW, showMaeFeatures = false, subscriptionType = Subscription.Type.BASIC), viewModel.state.value)
        assertFalse(viewModel.state.value.canShowQuickFilterBar())
    }
}
