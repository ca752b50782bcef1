/*
 * Renders the NearbyTrails composable over a DiscoverTrailsViewModel built by hand, with the app's
 * Apollo client pointed at GraphQLStandInServer, then checks the cards, the tap callback and the
 * variables sent. showNearbyTrails writes an elite level to the viewer's preferences and builds a
 * map whose only used part is a camera centred on (44.5, -110.5). It registers the view model's
 * factory on HiltViewModelsActivity before setup, then inits the view model and sets the content.
 * Card taps reach the listener, which records them in opened. tearDown destroys the activity,
 * closes the client and the server, and cancels the scope.
 */
package com.galrotra.galrotra.discover.discovertrails

import android.app.Application
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.galrotra.discover.discovertrails.ui.list.NearbyTrails
import com.galrotra.galrotra.discover.recycler.nearbytrail.DiscoverNearbyTrailItem
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository_Factory
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.plugins.NoMapCameraPlugin
import com.galrotra.map.plugins.CameraPlugin
import com.galrotra.purchase.Subscription
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Nearby trails: the supergraph stand-in's places around the map's centre as cards, a tapped card
 * handed on as the place; a failed request leaves the no-trails message.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTrailsTest {
    /**
     * The rule is empty because the activity sets its own content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    /**
     * Dispatchers.Unconfined starts the connectivity work on the calling thread; the scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Built by the app's own appApolloClient, with the connectivity state and the server's URL.
     */
    private val apolloClient = appApolloClient(context, onlineConnectivityUtils(context, scope), server.url)
    private var controller: ActivityController<HiltViewModelsActivity>? = null
    /**
     * Each adventure tap with its origin, in the order they arrive.
     */
    private val opened = mutableListOf<Pair<RichContentPlacePreview, FeatureQueryDiscoverOrigin>>()

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /**
     * Only onAdventureClick records anything; every other callback returns Unit.
     */
    private val listener = object : DiscoverTrailsListener {
        override fun onAdventureClick(place: RichContentPlacePreview, origin: FeatureQueryDiscoverOrigin) {
            opened += place to origin
        }
        override fun onAreaTrailClicked(nearbyTrail: DiscoverNearbyTrailItem) = Unit
        override fun onRegionClick(regionId: String) = Unit
        override fun onLoadNextRegionPage() = Unit
        override fun onViewMapModeSelectionClicked() = Unit
        override fun tooltipClick() = Unit
        override fun onClimbAreaSelected(mpParams: MountainProjectParams) = Unit
        override fun onSkiRouteSelected(args: GuideBookNavigation, routeName: String) = Unit
        override fun onUpsellClick(upsellType: String) = Unit
        override fun saveCollapsedState(expanded: Boolean) = Unit
        override fun onSeeAllGroup(group: DiscoverPromotedRouteGroup) = Unit
    }

    /** A member's nearby trails, the map centred on (44.5, -110.5), as the screen shows them. */
    private fun showNearbyTrails() {
        // commit() writes at once, so the ViewerRepository built on the next line reads the elite
        // level.
        context.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_LEVEL, Subscription.Level.ELITE.name).commit()
        val viewer = ViewerRepository_Factory.newInstance(context, PreferencesDatasource(context), APIDatasource(context, OkHttpClient()))
        // Delegating to NoMapCameraPlugin keeps all of its behaviour except center.
        val camera = object : CameraPlugin by NoMapCameraPlugin() {
            override val center = ONXPoint(44.5, -110.5)
        }
        val mapRepository = MapRepository(PreferencesDatasource(context))
        // A dynamic proxy of OnxMap answers getCameraPlugin with the camera above and throws for
        // any other method, so the test fails loudly if nearby trails starts using more of the
        // map.
        mapRepository.map = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnxMap::class.java)) { _, method, _ ->
            if (method.name == "getCameraPlugin") camera else error("not used by nearby trails: ${method.name}")
        } as OnxMap
        val richContent = RichContentRepository_Factory.newInstance(apolloClient)
        // The factory map is set on the activity before setup, so ViewModelProvider can construct
        // DiscoverTrailsViewModel when asked.
        val host = Robolectric.buildActivity(HiltViewModelsActivity::class.java).also {
            controller = it
            it.get().viewModels = mapOf(
                DiscoverTrailsViewModel::class.java to { _ ->
                    DiscoverTrailsViewModel(context, apolloClient, richContent, viewer, mapRepository)
                },
            )
        }.setup().get()
        val viewModel = ViewModelProvider(host)[DiscoverTrailsViewModel::class.java]
        // init runs after the provider has built the view model and before the content starts
        // collecting its state.
        viewModel.init(onlyTrailsAndDestinations = true)
        // collectAsState turns the state flow into Compose state, so the list recomposes as
        // results arrive.
        host.setContent { NearbyTrails(viewModel.state.collectAsState(), listener) }
    }

    /**
     * Polls on the main looper until at least one node with exactly this text exists.
     */
    private fun untilShown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `the places around the map's centre show as cards, and a tapped card is opened from nearby trails`() {
        // Registered before showNearbyTrails, so the response is in place when the request goes
        // out.
        server.respond("previewsByCategory", PLACES)
        showNearbyTrails()

        untilShown("Lost Lake Loop")
        compose.onNodeWithText("Lost Lake Loop").performClick()

        // The click reaches the listener only after the looper turns, so the test polls for it.
        untilOnMainLooper { opened.isNotEmpty() }
        val (place, origin) = opened.single()
        assertEquals("place-1", place.id)
        assertEquals(FeatureQueryDiscoverOrigin.NEARBY_TRAILS, origin)
        // The request is filtered by the camera's centre alone; no limit is sent, unlike the
        // discover view model's query.
        assertEquals(
            mapOf("filter" to mapOf("pointOnSurface" to mapOf("latitude" to 44.5, "longitude" to -110.5))),
            server.received.single().variables,
        )
    }

    @Test
    fun `a failed request shows that no trails or destinations were found`() {
        // No response is registered, so the request fails and the list shows its empty message.
        showNearbyTrails()

        untilShown("No trails or destinations found here. Move the map to find more.")
    }

    private companion object {
        /**
         * One adventure place whose pointOnSurface lies near the camera's centre; its name is the
         * text the test waits for and taps.
         */
        val PLACES = """{"data":{"places":[{"__typename":"RichPlace","id":"place-1","name":"Lost Lake Loop",""" +
            """"category":"adventures","route":null,"attributes":{"hikeBackpack":true,"hikeHours":2.5,"lengthInMeters":4200.0},""" +
            """"geometry":{"pointOnSurface":{"lat":44.51,"lon":-110.49}},"attachments":{"photos":[]}}]}}"""
    }
}
