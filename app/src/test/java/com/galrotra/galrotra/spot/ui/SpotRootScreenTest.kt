package com.galrotra.galrotra.spot.ui

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.spot.util.SpotAnalyticsProperties.SpotCardOriginValue
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository_Factory
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.spot.SpotViewModel
import com.galrotra.galrotra.spot.data.api.SpotApiGraphQL
import com.galrotra.galrotra.spot.data.repo.SpotRepositoryImpl
import com.galrotra.galrotra.spot.ui.model.SpotCardParams
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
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

/** A spot card hosted in the app's activity, as the map's trails listener. */
class SpotHostActivity : HiltViewModelsActivity(), TrailsInteractionListener {
    /**
     * Each zoomAndQueryNearbyTrail call, as its query and origin, in call order; the other
     * listener calls are ignored.
     */
    val queried = mutableListOf<Pair<NearbyTrailQueryDependencies, FeatureQueryDiscoverOrigin>>()

    override fun zoomNearbyTrail(queryDependencies: NearbyTrailQueryDependencies) = Unit
    override fun zoomAndQueryNearbyTrail(queryDependencies: NearbyTrailQueryDependencies, origin: FeatureQueryDiscoverOrigin) {
        queried += queryDependencies to origin
    }
    override fun zoomAndQueryPrivateProperty(pointToQuery: ONXPoint, boundingArea: ONXEnvelope, performQuery: Boolean) = Unit
    override fun buyNow(buttonText: String) = Unit
}

/**
 * The spot card's screen: the trailhead's routes from the supergraph stand-in as cards, a tapped
 * card opening its route as a nearby trail query from the spot card; a spot the server can't give
 * shows the error, whose retry asks again.
 */
@RunWith(RobolectricTestRunner::class)
class SpotRootScreenTest {
    /**
     * Empty rule: the content is set on the activity that showSpot builds, not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val connectivity = onlineConnectivityUtils(context, scope)
    private val apolloClient = appApolloClient(context, connectivity, server.url)

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /**
     * The order matters. The view model factories are set on the activity before setup() creates
     * it, the toolbar view model is placed in its store next, and only then is the screen set as
     * content.
     */
    private fun showSpot(): SpotHostActivity {
        val richContent = RichContentRepository_Factory.newInstance(apolloClient)
        richContent.updateCurrentMapMode(MapMode.DIRT)
        val mapRepository = MapRepository(PreferencesDatasource(context))
        val noAnalytics = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) = Unit
        }
        val host = Robolectric.buildActivity(SpotHostActivity::class.java).also {
            // This entry builds a SpotViewModel for th-1 on the shared Apollo client, with
            // analytics discarded.
            it.get().viewModels = mapOf(
                SpotViewModel::class.java to { _ ->
                    SpotViewModel(
                        richContent, mapRepository, noAnalytics, Dispatchers.IO, Dispatchers.Default, context,
                        SpotRepositoryImpl(SpotApiGraphQL(apolloClient), Dispatchers.Default, Dispatchers.IO),
                        SavedStateHandle(mapOf(SpotViewModel.SPOT_PARAMS_KEY to SpotCardParams("th-1", "Lost Lake Trailhead", SpotCardOriginValue.MAP_TAP, 1, 1))),
                    )
                },
            )
        }.setup().get()
        // The toolbar's view model is the activity's, made before the screen asks for it
        ViewModelProvider(host, object : ViewModelProvider.Factory {
            // ViewModelProvider calls this factory only when the activity's store has no
            // ToolbarViewModel yet, and it keeps the result in that store.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ToolbarViewModel(OfflineMapsRepository(ViewerRepository_Factory.newInstance(context, PreferencesDatasource(context), APIDatasource(context, OkHttpClient())))) as T
        })[ToolbarViewModel::class.java]
        host.setContent { SpotRootScreen() }
        return host
    }

    /**
     * Runs the main looper until any node shows the text. fetchSemanticsNodes returns an empty
     * list instead of failing, so the check can be repeated until the text appears.
     */
    private fun untilShown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `a spot shows its routes and a tapped route is queried from the spot card`() {
        server.respond("trailheads", TRAILHEAD)
        val host = showSpot()

        untilShown("Route r-1")
        compose.onNodeWithText("Lost Lake Trailhead").assertExists()
        compose.onNodeWithText("Route r-1").performClick()

        // The tap reaches the activity as a listener call. The test waits for it, then expects
        // exactly one call, from the spot card, with r-1's rich place place-1.
        untilOnMainLooper { host.queried.isNotEmpty() }
        val (query, origin) = host.queried.single()
        assertEquals(FeatureQueryDiscoverOrigin.SPOT_CARD, origin)
        assertEquals("place-1", query.richPlaceId)
        assertEquals("Lost Lake Trailhead", query.previousFeatureName)
    }

    @Test
    fun `a spot the server can't give shows the error, and its retry asks again`() {
        server.respond("trailheads", """{"data":null,"errors":[{"message":"Trailhead not found"}]}""")
        showSpot()

        untilShown("Try again")
        server.respond("trailheads", TRAILHEAD)
        compose.onNodeWithText("Try again").performClick()
        untilShown("Route r-1")
        // The first load and the retry.
        assertEquals(2, server.received.size)
    }

    private companion object {
        /**
         * One trailhead th-1 with a single hike route r-1, shown as "Route r-1", with rich place
         * place-1.
         */
        val TRAILHEAD = """{"data":{"trailheads":[{"id":"th-1","name":"Lost Lake Trailhead","routes":[""" +
            """{"__typename":"HikeRoute","id":"r-1","elevationGain":310.0,"elevationLoss":300.0,"extent":null,""" +
            """"identifiers":["urn:r-1"],"length":4200.0,"location":{"type":"Point","coordinates":[-110.5,44.5]},""" +
            """"name":"Route r-1","pathKind":null,"photos":[],"promotionReasons":[],"hikeDifficulty":null,""" +
            """"richPlace":{"id":"place-1","attributes":{"hikeHours":1.0}}}""" +
            "]}]}}"
    }
}
