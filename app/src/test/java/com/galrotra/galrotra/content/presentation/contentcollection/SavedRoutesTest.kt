/*
 * Holds three tests. Two of them show route cards or a paged list in a HiltViewModelsActivity
 * built by Robolectric, and one calls a view model directly. All of them reach the server held in
 * graphql through an Apollo client pointed at its url. Replies are queued per operation name with
 * respond before the call that needs them, so each test sets up its failing or succeeding reply
 * first and then triggers the request. The card test swaps one card after another into the same
 * activity and collects the ids each card reports. Activities are torn down in finally blocks, and
 * the server is closed after each test.
 */
package com.galrotra.galrotra.content.presentation.contentcollection

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.onAllNodesWithText
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.FavoriteOffroadRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.di.OffroadRouteFavoriteModule
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.screens.FavoriteOffroadRoutesList
import com.galrotra.testing.untilOnMainLooper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.FavoriteBikeRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.queries.BikeRouteFavoriteQueriesOperations
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.screens.FavoriteBikeRouteCard
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.screens.FavoriteHikeRouteCard
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueryCaller
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.testing.HiltViewModelsActivity
import com.mapbox.geojson.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.screens.FavoriteOffroadeRouteCard
import com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.screens.FavoriteSnowmobileRouteCard
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.testing.endCompositions

/** My Content's saved bike, hike, snowmobile and offroad routes: a route's card, and taking a route out of the saved ones on the supergraph stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavedRoutesTest {
    /**
     * An empty compose rule starts no activity of its own; it only finds nodes in whatever content
     * the activities built below set.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new server for each test instance; its url goes into every Apollo client built below, and
     * tearDown closes it.
     */
    private val graphql = GraphQLStandInServer()

    @After
    fun tearDown() = graphql.close()

    /**
     * Builds a route preview at 38.58, -109.52, 16000 m long with 300 m of gain and loss. hike
     * picks a HikeRoute with no promotion reasons; otherwise it picks a BikeRoute promoted as
     * LOCAL_EXPERT_PRIMARY. The takeIf calls set exactly one of onBikeRoute and onHikeRoute.
     */
    private fun place(id: String, name: String, hike: Boolean) = RichContentPlacePreview(
        id = "rc-$id", name = name, __typename = "RichPlace", category = "adventures",
        route = RichContentPlacePreview.Route(
            __typename = if (hike) "HikeRoute" else "BikeRoute", id = id, identifiers = null, name = name,
            promotionReasons = if (hike) null else listOf(RoutePromotionReason.LOCAL_EXPERT_PRIMARY), location = null,
            length = 16000.0, pathKind = null, extent = null, elevationGain = 300.0, elevationLoss = 300.0, near = null,
            photos = emptyList(), onBikeRoute = RichContentPlacePreview.OnBikeRoute(id).takeIf { !hike },
            onHikeRoute = RichContentPlacePreview.OnHikeRoute(id).takeIf { hike }, onOffroadRoute = null,
            onSnowmobileRoute = null, onSnowRoute = null,
        ),
        attributes = RichContentPlacePreview.Attributes(
            bike = !hike, hikeBackpack = hike, hikeDifficultyDisplay = "Very Strenuous", hikeHours = 2.31, routeType = "Loop",
            motorHours = null, technicalRating = null, difficultyRating = "Intermediate/Difficult",
            technicalRatingAggregate = null, colorRating = null, backcountrySkiBoard = null, crossCountrySki = null,
            snowshoeMicrospike = null, lengthInMeters = 16000.0, elevationGain = 300.0, elevationLoss = 300.0,
        ),
        geometry = RichContentPlacePreview.Geometry(RichContentPlacePreview.PointOnSurface(38.58, -109.52)),
        attachments = RichContentPlacePreview.Attachments(emptyList()),
    )

    @Test
    fun `a saved bike, hike, snowmobile or offroad route's card shows the route, opens it, and its menu takes it out of the saved ones`() {
        val opened = mutableListOf<String>()
        val removed = mutableListOf<String>()
        // The same point as the place's geometry, given in longitude-latitude order as
        // Point.fromLngLat takes it.
        val location = Point.fromLngLat(-109.52, 38.58)
        // setup drives the activity through to resumed, so setContent can show each card in turn
        // on the one activity.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).setup()
        // Opens the card's overflow menu by its content description and picks the remove entry;
        // each card's onRemoveSaved is expected to receive the card's id.
        fun removeFromSaved() {
            compose.onNodeWithContentDescription("More options").performClick()
            compose.onNodeWithText("Remove from saved").performClick()
        }
        try {
            // Each setContent call replaces the previous card, so text from an earlier card cannot
            // satisfy a later assertion.
            controller.get().setContent {
                FavoriteBikeRouteCard(
                    Modifier, "b-1", true, place("b-1", "Slickrock Loop", hike = false), location, UnitSystem.DEFAULT,
                    onCardClicked = { opened += it }, onRemoveSaved = { removed += it },
                )
            }
            // The LOCAL_EXPERT_PRIMARY reason is expected as this chip text, and the difficulty
            // rating "Intermediate/Difficult" in its shortened form "Int./Difficult".
            compose.onNodeWithText("Local expert classic").assertExists()
            compose.onNodeWithText("Int./Difficult").assertExists()
            compose.onNodeWithText("Slickrock Loop").performClick()
            removeFromSaved()

            // A backpacking hike shows its hours and the hike's difficulty, and no chip
            controller.get().setContent {
                FavoriteHikeRouteCard(
                    Modifier, "h-1", true, place("h-1", "Delicate Arch", hike = true), location, UnitSystem.DEFAULT,
                    onCardClicked = { opened += it }, onRemoveSaved = { removed += it },
                )
            }
            // With hikeHours set to 2.31, the card is expected to show "2.4", and the hike
            // difficulty "Very Strenuous" is expected in its shortened form "V. Strenuous".
            compose.onNodeWithText("2.4").assertExists()
            compose.onNodeWithText("V. Strenuous").assertExists()
            compose.onNodeWithText("Local expert classic").assertDoesNotExist()
            compose.onNodeWithText("Delicate Arch").performClick()
            removeFromSaved()

            // A snowmobile trail shows its riding hours and its technical rating
            val trail = place("s-1", "Two Top Loop", hike = false).let {
                it.copy(attributes = it.attributes.copy(bike = false, motorHours = 3.0, technicalRating = 2, colorRating = "#3366CC"))
            }
            controller.get().setContent {
                // This card also takes a SnowmobileRouteFavoriteModel, built here with the same
                // id, name and point, and null or empty values in its other fields.
                FavoriteSnowmobileRouteCard(
                    Modifier, "s-1", true, trail, SnowmobileRouteFavoriteModel("s-1", "Two Top Loop", null, null, null, null, null, null, null, location, emptyList(), null), UnitSystem.DEFAULT,
                    onCardClicked = { opened += it }, onRemoveSaved = { removed += it },
                )
            }
            // The 3.0 motor hours are expected as "3 h" and the technical rating 2 as "2".
            compose.onNodeWithText("3 h").assertExists()
            compose.onNodeWithText("2").assertExists()
            compose.onNodeWithText("Two Top Loop").performClick()
            removeFromSaved()

            // An offroad trail's card, from its own favorite model
            controller.get().setContent {
                // The offroad card reuses the snowmobile place renamed to Moab Rim, together with
                // its own OffroadRouteFavoriteModel carrying the id, name and point.
                FavoriteOffroadeRouteCard(
                    Modifier, "o-1", true, trail.copy(name = "Moab Rim"), OffroadRouteFavoriteModel("o-1", "Moab Rim", location, null),
                    UnitSystem.DEFAULT, onCardClicked = { opened += it }, onRemoveSaved = { removed += it },
                )
            }
            compose.onNodeWithText("Moab Rim").performClick()
            removeFromSaved()
            // Each card reported its id once for the title tap and once for the remove menu, in
            // the order the cards were shown: bike, hike, snowmobile, offroad.
            assertEquals(listOf("b-1", "h-1", "s-1", "o-1"), opened)
            assertEquals(listOf("b-1", "h-1", "s-1", "o-1"), removed)
        } finally {
            // The activity is walked down to destroyed and the main looper drained, so pending
            // main-thread work ends here even when an assertion above failed.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `taking a bike route out of the saved ones reports why it was promoted, and a refused removal reports nothing`() = runBlocking {
        // Every event the view model sends lands in this list, so the test can check both that
        // nothing was sent and what was sent.
        val sent = mutableListOf<AnalyticsEvent>()
        // The Apollo client always reports a connected, unmetered network and sends its requests
        // to the server's url.
        val apollo = appApolloClient(RuntimeEnvironment.getApplication(), object : ConnectivityProvider {
            override val connectivity = Connectivity(connected = true, metered = false)
        }, graphql.url)
        // The view model is assembled by hand from three parts: the recording analytics sender, a
        // connectivity repository, and a query caller that runs bike route favorite operations on
        // Dispatchers.IO through the same Apollo client.
        val model = FavoriteBikeRouteViewModel(
            object : SendAnalyticsEventUseCase {
                override fun invoke(event: AnalyticsEvent) {
                    sent += event
                }
            },
            ConnectivityRepository(),
            FavoriteQueryCaller(Dispatchers.IO, ApolloGraphQLClient(apollo), BikeRouteFavoriteQueriesOperations()),
        )
        val origin = AnalyticsEvent.FavoriteAnalyticsOrigin.MY_CONTENT_FAVORITE_LIST
        // The first removal gets a GraphQL error reply, so no event is expected from it.
        graphql.respond("removeFavorite", """{"errors":[{"message":"Not signed in"}]}""")
        model.removeFavorite("b-1", "Slickrock Loop", listOf(RoutePromotionReason.LOCAL_EXPERT_PRIMARY), origin)
        assertEquals(emptyList<AnalyticsEvent>(), sent)

        // The second removal gets a successful unfavorite reply and an empty favorite count page,
        // both queued before the call.
        graphql.respond("removeFavorite", """{"data":{"unfavorite":{"entity":{"__typename":"BikeRoute","id":"b-1","name":"Slickrock Loop"},"id":"f-1"}}}""")
        graphql.respond("bikeRouteFavoriteCount", """{"data":{"favoriteConnection":{"edges":[],"pageInfo":{"hasNextPage":false}}}}""")
        // Two reasons are passed, yet only LOCAL_EXPERT_PRIMARY is expected in the event's
        // property below, so UNKNOWN__ is left out of it.
        model.removeFavorite("b-1", "Slickrock Loop", listOf(RoutePromotionReason.LOCAL_EXPERT_PRIMARY, RoutePromotionReason.UNKNOWN__), origin)
        // single fails unless exactly one event was sent across both removals, which also confirms
        // the refused removal sent nothing.
        val event = sent.single()
        assertEquals("favorite_removed", event.eventName)
        assertEquals("LOCAL_EXPERT_PRIMARY", event.properties.toMap()["promotion_reasons"])
    }

    @Test
    fun `My Content's saved offroad routes list the routes the supergraph serves, after a retry when their page fails`() {
        // One page holding a single offroad favorite, Rubicon Trail with id o-1 and technical
        // rating 8, with hasNextPage false; it is queued only after the first request has failed.
        val favorites =
            """{"data":{"favoriteConnection":{"edges":[{"cursor":"c-1","node":{"entity":{"__typename":"OffroadRoute","id":"o-1",
              "name":"Rubicon Trail","location":{"type":"Point","coordinates":[-120.1,39.0]},"richPlace":{"__typename":"RichPlace","id":"place-1",
              "name":"Rubicon Trail","category":"adventures","route":{"__typename":"OffroadRoute","id":"o-1","identifiers":null,"name":"Rubicon Trail",
              "promotionReasons":null,"location":null,"length":35000.0,"pathKind":null,"extent":null,"elevationGain":900.0,"elevationLoss":850.0,
              "near":null,"photos":[]},"attributes":{"technicalRating":8,"lengthInMeters":35000.0},"geometry":{"pointOnSurface":{"lat":39.0,"lon":-120.1}},
              "attachments":{"photos":[]}}}}}],"pageInfo":{"endCursor":"c-1","hasNextPage":false,"hasPreviousPage":false,"startCursor":"c-1"}}}}"""
        // The first page request gets an error reply, so the list is expected to show its "Try
        // again" state first.
        graphql.respond("offroadRouteAllFavorites", """{"errors":[{"message":"unavailable"}]}""")
        val client = ApolloGraphQLClient(appApolloClient(RuntimeEnvironment.getApplication(), object : ConnectivityProvider {
            override val connectivity = Connectivity(connected = true, metered = false)
        }, graphql.url))
        // The view model gets a data source and a pager from the offroad favorite module, both
        // built on the one Apollo client; analytics events are dropped.
        val model = FavoriteOffroadRouteViewModel(
            object : SendAnalyticsEventUseCase {
                override fun invoke(event: AnalyticsEvent) = Unit
            },
            ConnectivityRepository(),
            OffroadRouteFavoriteModule.provideFavoriteDatasource(Dispatchers.IO, client),
            OffroadRouteFavoriteModule.provideFavoritePager(Dispatchers.IO, client),
        )
        // A navigation whose calls do nothing, provided to the list through
        // LocalMyContentNavigation below.
        val navigation = object : MyContentNavigation {
            override fun navigateTo(content: (@androidx.compose.runtime.Composable () -> Unit)?) = Unit
            override fun exitMyContent() = Unit
        }
        // The view model map is filled before setup, so lookups of FavoriteOffroadRouteViewModel
        // in this activity return this instance and the test can read its state afterwards.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).also {
            it.get().viewModels = mapOf(FavoriteOffroadRouteViewModel::class.java to { _ -> model })
        }.setup()
        try {
            controller.get().setContent {
                CompositionLocalProvider(LocalMyContentNavigation provides navigation) { FavoriteOffroadRoutesList() }
            }
            // Waits until a "Try again" node exists, which requires the failed page reply to have
            // come back first.
            untilOnMainLooper { compose.onAllNodesWithText("Try again").fetchSemanticsNodes().isNotEmpty() }
            // The good reply is queued before the retry click, so the retried request receives it.
            graphql.respond("offroadRouteAllFavorites", favorites)
            compose.onNodeWithText("Try again").performClick()
            untilOnMainLooper { compose.onAllNodesWithText("Rubicon Trail").fetchSemanticsNodes().isNotEmpty() }
            // The saved one counts among the offroad favourites.
            runBlocking { model.countFavorites() }
            // pagedCountEstimate is read after countFavorites has completed inside runBlocking;
            // the one favorite on the page gives 1.
            assertEquals(1, model.state.value.pagedCountEstimate)
        } finally {
            // endCompositions runs in finally, so it still happens when a wait or an assertion
            // above fails.
            controller.endCompositions()
        }
    }
}
