/*
 * Builds ActivityDetailsViewModel from real repositories and recording fakes for analytics, then
 * drives it through the rich content repository's pushOverviewScreen and popOverviewScreen. The
 * real repositories are a map repository, a rich content repository whose Apollo client points at
 * a local address, and a viewer repository. Every view model is put in one ViewModelStore, so
 * clearing the store clears the view model, and a coroutine on the immediate main dispatcher
 * copies each action it emits into actions. Tests push a first screen before building the view
 * model, then read its state, the map repository's highlighted feature and the recorded actions
 * and events, idling the main looper after each push or pop.
 */
package com.galrotra.galrotra.activitydetails

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsRootScreenAction
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManager
import com.galrotra.galrotra.featurequery.reporterror.model.ReportErrorParams
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.map.NavigateToOrigin
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.mapFeature
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The activity details card's root view model, as the card's root screen drives it: the trails the
 * query card stacks, the highlight on the map, the header's actions and the card's dismissal.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = PreferencesDatasource(app)
    private val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
    private val mapRepository = MapRepository(preferences)
    private val cardEvents = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
    /**
     * Counts onLeaveOverviewScreen calls; the first test expects exactly one after the pop.
     */
    private var overviewsLeft = 0
    private val sent = mutableListOf<AnalyticsEvent>()
    private val actions = mutableListOf<ActivityDetailsRootScreenAction>()
    /**
     * Main.immediate starts a launched coroutine without a dispatch when already on the main
     * thread, so the action collector is running before the test calls anything.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val store = ViewModelStore()

    /**
     * The tests push an overview screen before calling this, and the new view model starts from
     * it.
     */
    private fun newViewModel(): ActivityDetailsViewModel {
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        }
        val analytics = object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                cardEvents += event
            }

            override fun onLeaveOverviewScreen() {
                overviewsLeft++
            }
        }
        // GetViewerHasBasicSubscriptionUseCase reads this viewer repository; the first test
        // expects it to report a basic user.
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        return ActivityDetailsViewModel(
            mapRepository, richContent, send, GetViewerHasBasicSubscriptionUseCase(viewer), QueriedMapEventManager(),
            analytics, MarkupEventManager(send), NavigateToHereUseCase(), FeatureQueryRepository(),
        ).also { viewModel ->
            store.put("details", viewModel)
            // Every emitted action lands in actions, which the tests read in order.
            scope.launch { viewModel.action.collect { actions += it } }
        }
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops the action collector, which would otherwise outlive the test.
        scope.cancel()
    }

    /**
     * Builds overview arguments for one feature whose data:adventure_id is id and whose
     * identifiers are urn:uuid: plus id, queried at latitude 44.5, longitude -110.5 unless another
     * point or null is given.
     */
    private fun trail(id: String, queried: ONXGeometry.ONXPoint? = ONXGeometry.ONXPoint(44.5, -110.5)) = OverviewFragmentArgs(
        FeatureQueryBasicData(queried),
        listOf(mapFeature(mapOf("data:adventure_id" to id, "data:onx:identifiers" to "urn:uuid:$id"))),
    )

    @Test
    fun `a trail of the query card is highlighted, another resets the card, going back zooms to the first, and directions open the dialog`() {
        richContent.pushOverviewScreen(trail("hike-1"))
        val viewModel = newViewModel()
        val first = viewModel.state.value
        assertFalse(first.uiRequiresReset)
        assertTrue(first.isBasicUser)
        assertTrue(first.isStartOfQueryFlow)
        // The first screen's feature is already highlighted right after construction, read back by
        // its data:adventure_id.
        assertEquals("hike-1", mapRepository.highlightedFeature.value?.feature?.getStringProperty("data:adventure_id"))

        // A second trail opened from the first: the card goes back to its overview once
        richContent.pushOverviewScreen(trail("hike-2"))
        // The view model sees the push only through main-looper work, so the state is read after
        // idling.
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.state.value.uiRequiresReset)
        assertFalse(viewModel.state.value.isStartOfQueryFlow)
        assertEquals("hike-2", mapRepository.highlightedFeature.value?.feature?.getStringProperty("data:adventure_id"))
        // Calling onUiDidReset clears the flag, so the reset is asked for only once.
        viewModel.onUiDidReset()
        assertFalse(viewModel.state.value.uiRequiresReset)

        richContent.popOverviewScreen()
        ShadowLooper.idleMainLooper()
        // Popping back to hike-1 yields one ZoomPreviousTrail carrying hike-1's id, identifiers
        // and queried point, and calls onLeaveOverviewScreen once.
        val zoom = actions.single() as ActivityDetailsRootScreenAction.ZoomPreviousTrail
        assertEquals("hike-1", zoom.nearbyTrailDeps.richPlaceId)
        assertEquals(listOf("urn:uuid:hike-1"), zoom.nearbyTrailDeps.identifiers)
        assertEquals(44.5, zoom.nearbyTrailDeps.point.latitude, 1e-9)
        assertEquals(1, overviewsLeft)

        viewModel.onGetDirections(isLandscapeMode = false)
        // The directions action doesn't arrive at once, so the test polls until actions has a
        // second entry, and the cast fails if it is not ShowUserNavDialog.
        val dialog = awaitOnMainLooper { while (actions.size < 2) Thread.sleep(5); actions[1] } as ActivityDetailsRootScreenAction.ShowUserNavDialog
        assertEquals(NavigateToOrigin.QUERY_CARD, dialog.navigationData.origin)
        // The one navigation point is the trail helper's queried point, longitude -110.5.
        assertEquals(-110.5, dialog.navigationData.points.single().longitude, 1e-9)
        assertTrue(sent.single() is AnalyticsEvent.NavigationRequested)

        // Full height is what makes the dismissal event carry true once the store clears the view
        // model.
        viewModel.onCardHeightChanged(isFullHeight = true)
        store.clear()
        assertEquals(BackcountryQueryCardAnalyticsEvents.QueryCardDismissed(true), cardEvents.single())
    }

    @Test
    fun `improving a route reports an error with the overview's vector layers at the queried point`() {
        val layer = LayerInfo("roads", emptyList(), "Roads", null, null, isMvtLayer = true, isHighlightedLayer = false)
        richContent.pushOverviewScreen(trail("hike-1").copy(vectorLayerInfo = listOf(layer)))
        val viewModel = newViewModel()

        viewModel.onImproveRoute()
        val report = awaitOnMainLooper { while (actions.isEmpty()) Thread.sleep(5); actions.single() } as ActivityDetailsRootScreenAction.ImproveRoute
        // The report holds the pushed screen's vector layers and the queried point from the trail
        // helper.
        assertEquals(ReportErrorParams(arrayListOf(layer), ONXGeometry.ONXPoint(44.5, -110.5)), report.data)
    }

    @Test
    fun `a feature that is no rich content place highlights nothing, and with no queried point the header's actions do nothing`() {
        richContent.pushOverviewScreen(trail("hike-1"))
        val viewModel = newViewModel()
        // This feature has identifiers but no adventure id, and the screen has no queried point.
        richContent.pushOverviewScreen(
            OverviewFragmentArgs(FeatureQueryBasicData(null), listOf(mapFeature(mapOf("data:onx:identifiers" to "urn:uuid:unknown")))),
        )
        ShadowLooper.idleMainLooper()
        // hike-1 was highlighted at construction and the value is now null, so the new screen
        // cleared it.
        assertNull(mapRepository.highlightedFeature.value)

        viewModel.onGetDirections(isLandscapeMode = false)
        viewModel.onCreateOfflineMap()
        viewModel.onImproveRoute()
        ShadowLooper.idleMainLooper()
        // With no queried point, none of the three header actions emits an action or sends an
        // analytics event.
        assertTrue(actions.isEmpty())
        assertTrue(sent.isEmpty())
    }
}
