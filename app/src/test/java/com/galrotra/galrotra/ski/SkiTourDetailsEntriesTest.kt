/*
 * Drives the ski details' entry composables in Robolectric activities against a local GraphQL
 * server. View models are built by hand and handed to HiltViewModelsActivity through its
 * viewModels map. Each test that loads content first registers the server's answer, then builds
 * the repositories, nav stack and recording callbacks. It then composes a NavHost whose other
 * destinations are plain Text pages or real entries, and waits on the main looper for loaded text
 * before clicking. After each click it waits for idle and asserts on lists that the entries'
 * callbacks fill. The connectivity, Apollo client and scope are fields that tearDown closes after
 * every test.
 */
package com.galrotra.galrotra.ski

import android.app.Application
import android.content.Intent
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.ski.ui.SkiTourDetailsRootScreen
import com.galrotra.galrotra.ski.ui.SkiTourDetailsViewModel
import androidx.compose.runtime.remember
import com.galrotra.galrotra.ski.ui.SkiTourDetailsNavHostContent
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteOverviewViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.testing.HiltViewModelsActivity
import org.robolectric.Robolectric
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.RegionOverviewEntry
import com.galrotra.galrotra.ski.ui.SnotelEntry
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.snotel.SnotelAnalyticsViewModel
import com.galrotra.galrotra.snotel.SnotelStationViewModel
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.region.SkiTourRegionOverviewViewModel
import com.galrotra.galrotra.ski.ui.zone.SkiTourZoneOverviewViewModel
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.ui.compose.customcomposables.elevation.ONXElevationGraph
import com.galrotra.ui.compose.customcomposables.elevation.model.ONXElevationGraphData
import com.galrotra.ui.compose.customcomposables.elevation.state.ONXElevationGraphState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit

/** The ski details' region entry opens the details' other destinations with their arguments. */
@RunWith(RobolectricTestRunner::class)
class SkiTourDetailsEntriesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    /**
     * Runs the connectivity utils' work in line; tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Robolectric shadows give the active network the internet, not-restricted and foreground
     * capabilities before the connectivity utils are built on that manager.
     */
    private val connectivity = run {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        AndroidConnectivityUtils(app, connectivityManager, Dispatchers.Unconfined, scope)
    }
    /**
     * Points Apollo at the local server's URL, so every query these tests make is answered from
     * graphql.respond and recorded in graphql.received.
     */
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)

    /**
     * Closes the client before the server it talks to, then cancels the scope.
     */
    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        scope.cancel()
    }

    @Test
    fun `the region's weather and snow station tiles open their pages and report the sections, the station page naming its station`() {
        // Registered before anything is built or composed, so the region's first query already
        // gets this answer.
        graphql.respond("skiTourRegionDetailsQueryById", SkiTourRepositoryTest.REGION)
        val preferences = PreferencesDatasource(app)
        val mapRepository = MapRepository(preferences)
        // The stack already holds the region's navigation and content type. The overview view
        // model takes its content from the top of this stack.
        val navStack = SkiTourDetailsNavStack().apply {
            loadContent(GuideBookNavigation(Origin.MAPTAP, regionId = "region-1"), SkiTourContentType.Region)
        }
        val events = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
        // Records every event sent through the analytics manager. Leaving the overview does
        // nothing.
        val analytics = object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                events += event
            }

            override fun onLeaveOverviewScreen() = Unit
        }
        // The view is logged to a service nobody answers here; the log is dropped.
        val userActions = UserActionRepository(Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(UserActionIngestionApi::class.java))
        // Built by hand rather than by Hilt. The activity's map below hands this same instance out
        // each time its class is requested.
        val region = SkiTourRegionOverviewViewModel(
            mapRepository, SkiTourRepository(apolloClient, connectivity), navStack, analytics, SkiTourDetailsHighlightManager(mapRepository),
            userActions, connectivity, ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient())), UserUnitsUseCase(preferences), Dispatchers.IO,
        )
        val sections = mutableListOf<BackcountryQueryCardSection>()
        // viewModels is set on the built activity before setup, so the factories are in place
        // before any content asks for a view model. Only SnotelStationViewModel uses the nav
        // entry's saved-state handle; the other factories ignore it.
        val activity = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        activity.get().viewModels = mapOf(
            SkiTourRegionOverviewViewModel::class.java to { _ -> region },
            SkiTourDetailsAnalyticsViewModel::class.java to { _ -> SkiTourDetailsAnalyticsViewModel(analytics, userActions) },
            SnotelStationViewModel::class.java to { handle -> SnotelStationViewModel(handle) },
            SnotelAnalyticsViewModel::class.java to { _ -> SnotelAnalyticsViewModel(analytics) },
        )
        // toolbar and favorites collect what SnotelEntry reports; favorites also accepts nulls.
        val toolbar = mutableListOf<SkiTourDetailsToolbarData>()
        val favorites = mutableListOf<SkiTourDetailsFavoritingData?>()
        // setup takes the activity through creation before its content is set.
        activity.setup().get().setContent {
            val controller = rememberNavController()
            NavHost(controller, startDestination = "region_overview") {
                // STATION_NAME is nullable, so this route accepts a missing name. The test later
                // checks that the region's tile passed "Phillips Bench".
                composable(
                    "snotel/{STATION_ID}/{STATION_NAME}",
                    listOf(navArgument("STATION_ID") { type = NavType.StringType }, navArgument("STATION_NAME") { type = NavType.StringType; nullable = true }),
                    content = SnotelEntry({ toolbar += it }, { favorites += it })::invoke,
                )
                // RegionOverviewEntry navigates to the other routes through this controller and
                // reports clicked sections through the third argument. It loads "region-1"; its
                // other callbacks do nothing.
                composable("region_overview", content = RegionOverviewEntry({}, controller, { section -> sections += section }, { _, _ -> }, "region-1", 0.dp)::invoke)
                // A plain Text echoes the latitude and longitude arguments, so the test can see
                // that the forecast tile navigated here.
                composable(
                    "weather/{latitude}/{longitude}",
                    listOf(
                        navArgument("latitude") { type = NavType.StringType; nullable = true },
                        navArgument("longitude") { type = NavType.StringType; nullable = true },
                    ),
                ) { entry -> Text("weather at ${entry.arguments?.getString("latitude")}, ${entry.arguments?.getString("longitude")}") }
            }
        }

        // Waits until some scrollable list exists, which means the region has loaded and its
        // overview has composed.
        untilOnMainLooper { rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
        // The first scrollable list is the overview itself. Scrolling it to "Snow conditions"
        // brings the conditions section and its row of tiles into composition.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Snow conditions"))
        // The weather tile is in the conditions' row of tiles, a list of its own
        val lists = rule.onAllNodes(hasScrollToIndexAction())
        (1 until lists.fetchSemanticsNodes().size).firstOrNull { runCatching { lists[it].performScrollToNode(hasText("View the forecast")) }.isSuccess }
        rule.onNodeWithText("View the forecast").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("weather at", substring = true).assertExists()
        // The forecast click is the only section reported so far.
        assertEquals(listOf(BackcountryQueryCardSection.WEATHER), sections)

        // Back returns to the region overview. lists is a matcher collection, so fetching it again
        // finds the rows in the recomposed overview.
        activity.get().onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        (1 until lists.fetchSemanticsNodes().size).firstOrNull { runCatching { lists[it].performScrollToNode(hasText("Phillips Bench")) }.isSuccess }
        rule.onNodeWithText("Phillips Bench").performClick()
        rule.waitForIdle()
        // Sections accumulate in click order: weather first, then the snow station.
        assertEquals(listOf(BackcountryQueryCardSection.WEATHER, BackcountryQueryCardSection.SNOTEL), sections)
        // last() reads the latest report. The toolbar gets the station's name as its title and
        // "Station 1082" beside it, and the favoriting data gets the id, then the name.
        assertEquals(SkiTourDetailsToolbarData("Phillips Bench", "Station 1082"), toolbar.last())
        assertEquals(SkiTourDetailsFavoritingData("1082", "Phillips Bench"), favorites.last())
    }
    /**
     * After a swipe over a two-point profile, the state is swapped for a three-point profile. The
     * same swipe must then end on the new profile's last elevation, 500, not the old 200.
     */
    @Test
    fun `the elevation graph scrubs the profile it shows now, after a scrub of the route before it`() {
        // Wraps the given elevations in a ShowGraph state, with meters for both units.
        fun graph(vararg elevations: Float) = ONXElevationGraphState.ShowGraph(
            ONXElevationGraphData(ElevationProfile(elevations.toList(), 1000f), DistanceUnit.METER, DistanceUnit.METER),
        )
        var state by mutableStateOf<ONXElevationGraphState>(graph(100f, 200f))
        val scrubbed = mutableListOf<ElevationScrubbingData>()
        // This test needs no view models, so the activity's map stays unset.
        Robolectric.buildActivity(HiltViewModelsActivity::class.java).setup().get().setContent {
            Box(Modifier.testTag("graph")) { ONXElevationGraph(state, false, { scrubbed += it }, {}, false) }
        }
        // A swipe from the left edge to the right edge ends on the profile's last point, 200 for
        // the first graph.
        rule.onNodeWithTag("graph").performTouchInput { swipe(centerLeft, centerRight) }
        assertEquals(200.0, scrubbed.last().elevation, 0.0)
        // Writing the snapshot state recomposes the graph with three points, and waitForIdle lets
        // that settle before the second swipe.
        state = graph(300f, 400f, 500f)
        rule.waitForIdle()

        rule.onNodeWithTag("graph").performTouchInput { swipe(centerLeft, centerRight) }
        // A last value of 200 here would mean the graph still scrubbed the old profile.
        assertEquals(500.0, scrubbed.last().elevation, 0.0)
    }
    @Test
    fun `a route's overview shows its route and terrain, and its ATES tile opens the ATES page and reports the section`() {
        // Answers the route query by id, which the route overview sends for "urn:uuid:7".
        graphql.respond("skiTourRouteDetailsQueryById", SkiTourRepositoryTest.ROUTE)
        val preferences = PreferencesDatasource(app)
        val mapRepository = MapRepository(preferences)
        val navStack = SkiTourDetailsNavStack().apply {
            // The content type carries SkiTourRouteType.UNKNOWN; the test asserts it back at the
            // end from the content-type callback.
            loadContent(GuideBookNavigation(Origin.MAPTAP, routeIdentifiers = listOf("urn:uuid:7")), SkiTourContentType.Route(SkiTourRouteType.UNKNOWN))
        }
        // Events are dropped here; only the reported sections are checked.
        val analytics = object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) = Unit
            override fun onLeaveOverviewScreen() = Unit
        }
        // Builds a user-action repository the same way as the first test.
        val userActions = UserActionRepository(Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(UserActionIngestionApi::class.java))
        // The route view model takes Dispatchers.IO before connectivity, while the region and zone
        // view models take it last.
        val route = SkiTourRouteOverviewViewModel(
            mapRepository, SkiTourRepository(apolloClient, connectivity), navStack, analytics, SkiTourDetailsHighlightManager(mapRepository),
            userActions, Dispatchers.IO, connectivity, ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient())), UserUnitsUseCase(preferences),
        )
        val sections = mutableListOf<BackcountryQueryCardSection>()
        val contentTypes = mutableListOf<SkiTourContentType>()
        val activity = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        activity.get().viewModels = mapOf(
            SkiTourRouteOverviewViewModel::class.java to { _ -> route },
            SkiTourDetailsAnalyticsViewModel::class.java to { _ -> SkiTourDetailsAnalyticsViewModel(analytics, userActions) },
        )
        activity.setup().get().setContent {
            val controller = rememberNavController()
            val sheet = rememberYSBottomSheetState()
            // remember keeps one SkiTourDetailsNavHostContent, with this sheet state and
            // controller, across recompositions. The fourth argument records the content type and
            // the seventh records sections; the remaining callbacks do nothing.
            val entry = remember {
                SkiTourDetailsNavHostContent(
                    true, sheet, {}, { _, type -> contentTypes += type }, {}, controller, { section -> sections += section },
                    { _, _ -> }, { _, _ -> }, { _, _ -> }, 0.dp,
                )
            }
            NavHost(controller, startDestination = "route_overview") {
                composable("route_overview", content = entry::invoke)
                // The ATES page echoes its rating, so the test can read the argument the tile
                // navigated with.
                composable("about_ates/{ates_rating}", listOf(navArgument("ates_rating") { type = NavType.IntType })) { page ->
                    Text("ates page ${page.arguments?.getInt("ates_rating")}")
                }
            }
        }

        // Waits until the route's name from the ROUTE answer has composed.
        untilOnMainLooper { rule.onAllNodes(hasText("Glory Couloir")).fetchSemanticsNodes().isNotEmpty() }
        // The anchor tab scrolls the list to its section; the ATES tile is in the section's row of tiles
        rule.onNodeWithText("Terrain").performClick()
        rule.waitForIdle()
        val lists = rule.onAllNodes(hasScrollToIndexAction())
        (1 until lists.fetchSemanticsNodes().size).firstOrNull { runCatching { lists[it].performScrollToNode(hasText("ATES")) }.isSuccess }
        rule.onNodeWithText("ATES").performClick()
        rule.waitForIdle()
        // The tile navigated with the route's ATES rating, 3.
        rule.onNodeWithText("ates page 3").assertExists()
        assertEquals(listOf(BackcountryQueryCardSection.ATES), sections)
        // last() reads the latest content type the entry reported, which is the route's, type
        // included.
        assertEquals(SkiTourContentType.Route(SkiTourRouteType.UNKNOWN), contentTypes.last())
    }
    @Test
    fun `the details open on the region of their arguments, named in the toolbar, and a zone the region lists opens its own overview`() {
        // Both answers are registered up front. The region's answer serves the first query, and
        // the zone's serves the query sent after the click.
        graphql.respond("skiTourRegionDetailsQueryById", SkiTourRepositoryTest.REGION)
        graphql.respond("skiTourZoneDetailsQueryById", SkiTourRepositoryTest.ZONE)
        val preferences = PreferencesDatasource(app)
        val mapRepository = MapRepository(preferences)
        // The stack starts empty, so the details view model has to load the region onto it from
        // the intent.
        val navStack = SkiTourDetailsNavStack()
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val analytics = object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) = Unit
            override fun onLeaveOverviewScreen() = Unit
        }
        val userActions = UserActionRepository(Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(UserActionIngestionApi::class.java))
        // The navigation goes in as an intent extra under PARAMS_KEY. Each factory receives a
        // saved-state handle, and the details view model reads its navigation from that handle.
        val intent = Intent(app, HiltViewModelsActivity::class.java)
            .putExtra(SkiTourDetailsViewModel.PARAMS_KEY, GuideBookNavigation(Origin.MAPTAP, regionId = "region-1"))
        val activity = Robolectric.buildActivity(HiltViewModelsActivity::class.java, intent)
        // The region and zone view models share the nav stack, analytics and viewer, but each gets
        // its own SkiTourRepository.
        activity.get().viewModels = mapOf(
            SkiTourDetailsViewModel::class.java to { handle -> SkiTourDetailsViewModel(navStack, analytics, RichContentRepository(apolloClient), handle) },
            SkiTourDetailsAnalyticsViewModel::class.java to { _ -> SkiTourDetailsAnalyticsViewModel(analytics, userActions) },
            SkiTourRegionOverviewViewModel::class.java to { _ ->
                SkiTourRegionOverviewViewModel(
                    mapRepository, SkiTourRepository(apolloClient, connectivity), navStack, analytics, SkiTourDetailsHighlightManager(mapRepository),
                    userActions, connectivity, viewer, UserUnitsUseCase(preferences), Dispatchers.IO,
                )
            },
            SkiTourZoneOverviewViewModel::class.java to { _ ->
                SkiTourZoneOverviewViewModel(
                    mapRepository, SkiTourRepository(apolloClient, connectivity), navStack, analytics, SkiTourDetailsHighlightManager(mapRepository),
                    userActions, connectivity, viewer, UserUnitsUseCase(preferences), Dispatchers.IO,
                )
            },
        )
        activity.setup().get().setContent { SkiTourDetailsRootScreen() }

        // Waits for "Teton Pass" to show at least twice, once in the toolbar and once in the
        // overview.
        untilOnMainLooper { rule.onAllNodes(hasText("Teton Pass")).fetchSemanticsNodes().size >= 2 }
        // So far exactly one query has been sent, carrying the region's id from the intent.
        assertEquals(mapOf("id" to "region-1"), graphql.received.single().variables)
        // The details view model has put the region's content type on top of the stack.
        assertEquals(SkiTourContentType.Region, navStack.currentContentParams.value?.second)

        // The first scrollable list is the region overview; scrolling it to "Glory Bowl" brings
        // the zone's row on screen.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Glory Bowl"))
        rule.onNodeWithText("Glory Bowl").performClick()
        rule.waitForIdle()
        // Waits for the second query and for the zone's name to show twice, in the toolbar and in
        // its overview.
        untilOnMainLooper { graphql.received.size == 2 && rule.onAllNodes(hasText("Glory Bowl")).fetchSemanticsNodes().size >= 2 }
        assertEquals(mapOf("id" to "zone-1"), graphql.received.last().variables)
        // The zone is now on top of the stack, with its id and the Zone content type.
        assertEquals("zone-1" to SkiTourContentType.Zone, navStack.currentContentParams.value?.let { it.first.zoneId to it.second })
    }
}
