package com.galrotra.galrotra.activitydetails

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.activitydetails.attribution.ActivityDetailsAttributionViewModel
import com.galrotra.galrotra.activitydetails.attribution.state.ActivityDetailsAttributionState
import com.galrotra.galrotra.activitydetails.attribution.ui.ActivityDetailsAttribution
import com.galrotra.galrotra.activitydetails.data.api.ActivityDetailsApiGraphQL
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepositoryImpl
import com.galrotra.galrotra.activitydetails.nearby.ActivityDetailsNearbyViewModel
import com.galrotra.galrotra.activitydetails.nearby.state.ActivityDetailsNearbyState
import com.galrotra.galrotra.activitydetails.overview.ActivityDetailsOverviewViewModel
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsDogsAllowed
import com.galrotra.galrotra.activitydetails.weather.BackcountryWeatherReportViewModel
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.trailreports.BackcountryTrailStatus
import com.galrotra.galrotra.trailreports.TrailReportsRepository
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportRepository
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.mapFeature
import com.galrotra.testing.onlineConnectivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Activity details' view models on the supergraph stand-in, through the app's Apollo client, the
 * activity details API and repository, for the trail that the query card's overview shows.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailsViewModelsTest {
    /**
     * Launches the app's main activity; only the attribution test uses it, to host the attribution
     * composable and click through it.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, server.url)
    /**
     * Shared by the nearby, attribution and overview tests; its API wrapper runs over the same
     * Apollo client.
     */
    private val repository = ActivityDetailsRepositoryImpl(ActivityDetailsApiGraphQL(apolloClient), Dispatchers.IO)
    /**
     * The nearby and attribution view models take this instance; the overview test builds its own
     * with a bike tile instead.
     */
    private val richContent = RichContentRepository(apolloClient).apply {
        // A tap on a hike trail of the map: its tile properties make its rich content place
        pushOverviewScreen(
            OverviewFragmentArgs(
                null,
                listOf(mapFeature(mapOf("data:adventure_id" to "hike-1", "data:onx:identifiers" to "urn:uuid:place-1;route-1", "data:hike_backpack" to true))),
            ),
        )
    }

    @After
    fun tearDown() {
        // Closes the client before the server it talks to, then cancels the scope the connectivity
        // helper was started on.
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    @Test
    fun `nearby routes of the trail come as hike cards, and a failed query shows the error`() {
        // Registered before the view model is built, because the test only waits on its state
        // afterwards and never asks for the first load itself.
        server.respond("activityDetailsNearbyRoutes", NEARBY)
        // A viewer over this test's preferences and a plain OkHttp client backs the subscription
        // use case.
        val viewer = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        val viewModel = ActivityDetailsNearbyViewModel(
            repository, GetViewerHasBasicSubscriptionUseCase(viewer), richContent, connectivity, Dispatchers.IO, app,
        )

        // first suspends on the state flow until a Success arrives; the cast lets the later lines
        // read its fields.
        val state = awaitOnMainLooper { viewModel.state.first { it is ActivityDetailsNearbyState.Success } } as ActivityDetailsNearbyState.Success
        // The tile's identifiers string, split at the semicolon, becomes two containsOne entries,
        // and its hike flag becomes a HikeRoute type filter; single() also proves the first load
        // sent exactly one request.
        assertEquals(
            mapOf("filter" to mapOf("identifiers" to mapOf("containsOne" to listOf("urn:uuid:place-1", "route-1"))), "typenameFilter" to mapOf("typename" to listOf("HikeRoute"))),
            server.received.single().variables,
        )
        assertEquals(ActivityDetailsActivity.HIKE, state.activity)
        assertTrue(state.viewerHasBasicSubscription)
        // The route of the other type has no hike fragment and is dropped
        val card = state.routes.single()
        // Card fields come from the NEARBY fixture's hike node: its name, and its first amenity as
        // the feature tag.
        assertEquals("Ridge Loop", card.routeData.name)
        assertEquals("Cow Camp", card.routeData.featureTag)
        // The fixture length is 5200.0; the expected 3.23 matches 5200 / 1609.344 ≈ 3.231, meters
        // read as miles, within the 0.01 tolerance.
        assertEquals(3.23, card.routeData.routeLength!!, 0.01)
        // hikeDifficulty is null in the fixture, so the card holds whatever fromDifficultyString
        // gives for null.
        assertEquals(BackcountryDifficulty.fromDifficultyString(null), card.routeData.difficulty)
        // The query dependencies carry the neighbor's own richPlace id, not the tapped place's.
        assertEquals("place-9", card.queryDependencies.richPlaceId)

        // Replacing the response for the same operation makes the retry meet a GraphQL error
        // instead of data.
        server.respond("activityDetailsNearbyRoutes", """{"errors":[{"message":"boom"}]}""")
        viewModel.retryFetchingRoutes()
        // The test passes only once the state turns to Error after the retry.
        awaitOnMainLooper { viewModel.state.first { it == ActivityDetailsNearbyState.Error } }
    }

    @Test
    fun `the attribution screen names the trail's publisher, and a trail the supergraph doesn't know is an error to retry`() {
        // An empty edge list means the supergraph has no route for the tile, which the view model
        // must report as Error.
        server.respond("activityDetailsAttribution", """{"data":{"routesConnection":{"edges":[]}}}""")
        val viewModel = ActivityDetailsAttributionViewModel(repository, richContent, connectivity)
        awaitOnMainLooper { viewModel.state.first { it == ActivityDetailsAttributionState.Error } }
        // The composable is set only after Error is reached, so its first frame shows the error
        // text and the retry button.
        rule.activityRule.scenario.onActivity { activity -> activity.setContent { ActivityDetailsAttribution(viewModel) } }
        rule.onNodeWithText("The route's attribution could not be loaded.").assertExists()

        // The good response is registered before the click, so the retry the button triggers
        // receives it.
        server.respond("activityDetailsAttribution", ATTRIBUTION)
        rule.onNodeWithText("Try again").performClick()
        awaitOnMainLooper { viewModel.state.first { it is ActivityDetailsAttributionState.Success } }
        // Waits for recomposition so the Success frame is on screen before its texts are checked.
        rule.waitForIdle()
        // The publisher's name from ATTRIBUTION, prefixed as the screen shows it; the next line
        // checks its url is shown as plain text.
        rule.onNodeWithText("Route by Trail Guides Co").assertExists()
        rule.onNodeWithText("https://guides.example.com").assertExists()
        // The route name comes from the node's name in the response, not from the tile.
        assertEquals("Ridge Loop", (viewModel.state.value as ActivityDetailsAttributionState.Success).routeName)
    }

    @Test
    fun `the overview shows the trail from its tiles, then its bike route details, and a failed query shows the error`() {
        // A separate rich content repository with a bike tile, so the overview queries
        // bikeRouteDetailsById; pets set to no feeds the dogs-allowed check below.
        val bikeContent = RichContentRepository(apolloClient).apply {
            pushOverviewScreen(
                OverviewFragmentArgs(
                    null,
                    listOf(mapFeature(mapOf("data:adventure_id" to "bike-1", "data:onx:identifiers" to "urn:uuid:place-2", "data:bike" to true, "data:pets" to "no"))),
                ),
            )
        }
        // BIKE_ROUTE has no elevation profile; this swaps in a two-point line rising from 2200 to
        // 2500, a gain of 300 that matches the fixture's elevationGain.
        server.respond("bikeRouteDetailsById", BIKE_ROUTE.replace("\"elevationProfile\":null", "\"elevationProfile\":{\"type\":\"LineString\",\"coordinates\":[[-106.1,39.6,2200.0],[-106.0,39.6,2500.0]]}"))
        // Collects every card analytics event the view model sends, for the loaded-event checks
        // below.
        val events = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
        val analytics = object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                events += event
            }

            override fun onLeaveOverviewScreen() = Unit
        }
        val viewer = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        // Builds the overview view model from its collaborators, all over the same Apollo client
        // and the bike rich content.
        val newViewModel = {
            ActivityDetailsOverviewViewModel(
                repository, connectivity, AddTrailReportRepository(),
                TrailReportsRepository(split(), ApolloTrailReportClient(apolloClient), scope, ApolloGraphQLClient(apolloClient), Dispatchers.IO),
                MapRepository(PreferencesDatasource(app)), analytics, GetViewerHasBasicSubscriptionUseCase(viewer), Dispatchers.IO, bikeContent, app,
            )
        }
        val viewModel = newViewModel()

        // Tile-based offline content can be present first; waiting for onlineContent makes sure
        // the bike route query has answered.
        val state = awaitOnMainLooper { viewModel.state.first { it.onlineContent != null } }
        // Only the filter variable is checked: the tile's single identifier becomes a one-entry
        // containsOne.
        assertEquals(mapOf("identifiers" to mapOf("containsOne" to listOf("urn:uuid:place-2"))), server.received.single().variables!!["filter"])
        // The bike flag gives MTB and pets no gives NO, both taken from the tile rather than the
        // response.
        assertEquals(ActivityDetailsActivity.MTB, state.offlineContent!!.activityType)
        assertEquals(ActivityDetailsDogsAllowed.NO, state.offlineContent!!.dogsAllowed)
        val online = state.onlineContent!!
        // The rest of the online content maps fields of the BIKE_ROUTE node: publisher name, the
        // first report edge, communityQualityRating's value and the nearby connection's single
        // route.
        assertEquals("Trail Guides Co", online.attributorName)
        assertEquals(TrailReportTileState.Report("2024-05-01", BackcountryTrailStatus.SOME_ISSUES), online.latestConditionData)
        assertEquals(4.5, online.ratingsData.communityRating!!.averageRating, 0.0)
        assertEquals(listOf("Ridge Loop"), online.nearbyRoutes.map { it.routeData.name })
        // The profile in meters, as its graph reads it
        assertEquals(Distance(8000f, DistanceUnit.METER), online.elevationProfile!!.distance)
        // 2500 minus 2200 in the swapped profile gives the 300 expected here.
        assertEquals(300.0, online.elevationProfile!!.elevationGain!!, 0.01)
        assertTrue(state.isScreenLocked)
        // The loaded event is checked only after loading ends, and exactly one must have been
        // sent.
        val loaded = awaitOnMainLooper { viewModel.state.first { !it.isLoading }.let { events.filterIsInstance<BackcountryQueryCardAnalyticsEvents.QueryCardLoaded>().single() } }
        // kgId carries the tile's adventure_id; the report value on the next line is the trail
        // status SOME_ISSUES in lower case.
        assertEquals("bike-1", loaded.kgId)
        assertEquals("some_issues", loaded.latestTrailReportValue)

        // Same swap as in the other tests: the retry meets an errors-only response and the state
        // must report hasError.
        server.respond("bikeRouteDetailsById", """{"errors":[{"message":"boom"}]}""")
        viewModel.retryLoadAfterError()
        awaitOnMainLooper { viewModel.state.first { it.hasError } }
    }

    /**
     * Builds the split provider the trail reports repository needs, from a viewer made through its
     * generated factory and employee settings over fresh preferences.
     */
    private fun split() = ViewerRepository_Factory.newInstance(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        .let { viewer -> SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewer), viewer) }

    @Test
    fun `the backcountry weather report is online in the user's units`() {
        // Needs no server response; it reads only connectivity and the stored unit preference.
        val viewModel = BackcountryWeatherReportViewModel(connectivity, UserUnitsUseCase(PreferencesDatasource(app)))
        // Waits past any state that has no unit preference yet.
        val state = awaitOnMainLooper { viewModel.state.first { it.unitSystemPreference != null } }
        assertTrue(state.isOnline)
        // With fresh preferences the expected unit system is imperial.
        assertEquals(UnitSystem.IMPERIAL, state.unitSystemPreference)
    }

    /**
     * Internal so the root screen test in the ui package can reuse BIKE_ROUTE.
     */
    internal companion object {
        /**
         * One bike route whose fields feed the overview assertions; elevationProfile is null so a
         * test can replace that exact text with a profile.
         */
        val BIKE_ROUTE = """{"data":{"bikeRoutes":[{"__typename":"BikeRoute","id":"bike-1","accessInformation":"Open May to October","amenities":[{"name":"Parking"}],
            "commentsConnection":null,"communityQualityRating":{"__typename":"AggregateRating","ratingValue":4.5,"ratingCount":12},"description":"Flowy",
            "difficultyRating":null,"elevationGain":300.0,"elevationLoss":300.0,"elevationMax":2500.0,"elevationMin":2200.0,"elevationProfile":null,
            "favorited":false,"length":8000.0,"location":{"type":"Point","coordinates":[-106.1,39.6]},"localExpertComplexityRating":null,
            "localExpertDifficultyRating":null,"localExpertQualityRating":null,"localExpertSolitudeRating":null,"name":"Flow Trail",
            "nearbyRoutesConnection":{"edges":[{"node":{"__typename":"BikeRoute","id":"r-2","identifiers":["urn:uuid:2"],"name":"Ridge Loop",
              "promotionReasons":[],"location":{"type":"Point","coordinates":[-106.1,39.6]},"length":5200.0,"elevationGain":410.0,"extent":null,
              "photos":[],"amenities":[],"bikeDifficulty":null,"richPlace":{"id":"place-9"}}}]},
            "pathKind":null,"photos":[],"promotionReasons":null,
            "publisher":{"__typename":"Publisher","id":"pub-1","name":"Trail Guides Co","url":null,"icon":null},
            "reportsConnection":{"__typename":"BackcountryTrailReportConnection","edges":[{"node":{"observedOn":"2024-05-01","trailStatus":"SOME_ISSUES"}}]},
            "richPlace":{"attributes":{"bestTime":"Fall","congestion":null,"parkingPass":null,"trailheadElevation":2200.0,"pets":"no","eBikes":"yes",
              "averageGradient":"4.5","maxSlopeDegrees":12.0,"overview":"A loop","history":null,"floraAndFauna":null,"needToKnow":null,"pros":null,"cons":null}},
            "summary":"A fine loop"}]}}"""
        /**
         * The trail's node has two neighbors, a HikeRoute and a BikeRoute, so the nearby test can
         * show the bike one is left out of a hike query.
         */
        val NEARBY = """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"HikeRoute","id":"route-1","nearbyRoutesConnection":{"edges":[
            {"node":{"__typename":"HikeRoute","id":"r-2","identifiers":["urn:uuid:2"],"name":"Ridge Loop","promotionReasons":null,
              "location":{"type":"Point","coordinates":[-106.1,39.6]},"length":5200.0,"elevationGain":410.0,"extent":[-106.2,39.5,-106.0,39.7],
              "photos":[],"amenities":[{"name":"Cow Camp"}],"hikeDifficulty":null,"richPlace":{"id":"place-9"}}},
            {"node":{"__typename":"BikeRoute","id":"r-3","identifiers":["urn:uuid:3"],"name":"Flow Trail","promotionReasons":[],
              "location":{"type":"Point","coordinates":[-106.1,39.6]},"length":1000.0,"elevationGain":10.0,"extent":null,
              "photos":[],"amenities":[],"bikeDifficulty":null,"richPlace":{"id":"place-8"}}}]}}}]}}}"""
        /**
         * A single route node whose publisher has both a url and an icon.
         */
        val ATTRIBUTION = """{"data":{"routesConnection":{"edges":[{"node":{"id":"route-1","name":"Ridge Loop","publisher":{"__typename":"Publisher",
            "id":"pub-1","name":"Trail Guides Co","url":"https://guides.example.com","icon":{"contentUrl":"https://guides.example.com/icon.png"}}}}]}}}"""
    }
}
