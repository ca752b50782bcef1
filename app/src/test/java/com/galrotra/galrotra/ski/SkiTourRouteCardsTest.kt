package com.galrotra.galrotra.ski

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.FavoriteSnowRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.queries.SnowRouteFavoriteQueriesOperations
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueryCaller
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteMediumPreviewCard
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteSmallPreviewGroup
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The ski route cards with their bookmarks, on the supergraph stand-in: what a card shows by its
 * route's type, its taps, and saving a route.
 */
@RunWith(RobolectricTestRunner::class)
class SkiTourRouteCardsTest {
    /**
     * An empty rule launches no activity of its own; show builds one and the rule finds the
     * Compose content in it.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val apolloClient = appApolloClient(app, onlineConnectivityUtils(app, scope), graphql.url)
    /**
     * A concurrent list because the view models may append from a background thread while the test
     * thread reads.
     */
    private val sent = CopyOnWriteArrayList<AnalyticsEvent>()

    /** The bookmarks' view models, in the order that the cards asked for them. */
    private val models = CopyOnWriteArrayList<FavoriteSnowRouteViewModel>()

    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        scope.cancel()
    }

    /**
     * Every preview is 3.44 miles long, shown as "3.4 mi", with 1,200 ft of gain by default and
     * 450 ft of loss, CONSIDERABLE danger, N and NE aspects and CHALLENGING ATES shown as "ATES
     * 2"; richContentId is the id prefixed with "rc-".
     */
    private fun route(id: String, type: SkiTourRouteType, gain: Double? = 1200.0) = SkiTourRoutePreviewData(
        id = id, richContentId = "rc-$id", name = "Route $id", routeType = type, promotion = null, photo = null,
        avalancheForecast = AvalancheSeverity.CONSIDERABLE,
        aspects = persistentListOf(SlopeAspectCompassDirection.N, SlopeAspectCompassDirection.NE), atesLevel = AtesLevel.CHALLENGING,
        distanceUnits = DistanceUnit.MILE, length = 3.44, elevationUnits = DistanceUnit.FOOT, totalElevationGain = gain, totalElevationLoss = 450.0,
    )

    /** Shows [content] in an activity whose Hilt factory makes each bookmark's view model, as the app's graph will. */
    private fun show(content: @Composable () -> Unit) {
        // Records each event instead of sending it anywhere.
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        }
        // The activity is built but not yet created, so the view-model map is in place before
        // setup runs its lifecycle.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        // The factory ignores its argument and makes a new model on each call, recording it so the
        // tests can wait on its favorites state.
        controller.get().viewModels = mapOf(
            FavoriteSnowRouteViewModel::class.java to { _ ->
                FavoriteSnowRouteViewModel(send, ConnectivityRepository(), FavoriteQueryCaller(Dispatchers.IO, ApolloGraphQLClient(apolloClient), SnowRouteFavoriteQueriesOperations()))
                    .also { models += it }
            },
        )
        // Content is set only after setup, once the activity is created with the factory ready.
        controller.setup().get().setContent { content() }
    }

    /**
     * rule.waitUntil throws if the condition is still false after 30,000 ms.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(30_000) { condition() }

    @Test
    fun `a descent group shows each route's danger, aspects and ATES, opens a route or the list, and saves a route`() {
        // The favorites list holds only d-2, so d-2 starts saved and d-1 unsaved.
        graphql.respond(
            "snowRouteFavoriteCount",
            """{"data":{"favoriteConnection":{"edges":[{"node":{"entity":{"__typename":"SnowRoute","id":"d-2"}}}],"pageInfo":{"hasNextPage":false}}}}""",
        )
        // The answer echoes d-1 back as a saved SnowRoute.
        graphql.respond("addFavorite", """{"data":{"favorite":{"entity":{"__typename":"SnowRoute","id":"d-1","name":"Route d-1"},"id":"f-1"}}}""")
        val opened = mutableListOf<Pair<String, String?>>()
        var viewMore = 0
        show {
            SkiTourRouteSmallPreviewGroup(
                routeList = persistentListOf(route("d-1", SkiTourRouteType.DESCENT), route("d-2", SkiTourRouteType.DESCENT)),
                routeType = SkiTourRouteType.DESCENT,
                showViewMore = true,
                favoriteOrigin = AnalyticsEvent.FavoriteAnalyticsOrigin.GUIDEBOOK_ZONE,
                onRouteClicked = { id, richContentId -> opened += id to richContentId },
                onViewMore = { viewMore++ },
            )
        }
        rule.onNodeWithText("Descents").assertExists()
        // Each of the two cards shows the N, NE aspects and the "ATES 2" label.
        assertEquals(2, rule.onAllNodes(hasText("N, NE aspects")).fetchSemanticsNodes().size)
        assertEquals(2, rule.onAllNodes(hasText("ATES 2")).fetchSemanticsNodes().size)
        // A descent shows no distance or elevation
        assertEquals(2, rule.onAllNodes(hasText("Considerable danger")).fetchSemanticsNodes().size)
        // The length 3.44 would read "3.4 mi" if shown, and no node shows it.
        assertEquals(0, rule.onAllNodes(hasText("3.4 mi")).fetchSemanticsNodes().size)

        // Tapping a card passes its id and richContentId to onRouteClicked.
        rule.onNodeWithText("Route d-1").performClick()
        // The view-more label is built from the descent type.
        rule.onNodeWithText("View more descents").performClick()
        assertEquals(listOf("d-1" to "rc-d-1"), opened)
        assertEquals(1, viewMore)

        // d-2 is among the user's favorites, d-1 not: saving d-1 sends it as a snow route. The tap
        // waits until each bookmark knows its route's state, which an answer after it would undo.
        untilOnMainLooper { models.size == 2 && models.all { it.favorites.value.isNotEmpty() } }
        // Only d-2 starts with the remove icon.
        assertEquals(1, rule.onAllNodesWithContentDescription("Remove from saved").fetchSemanticsNodes().size)
        // With d-2 showing "Remove from saved", the first Save node belongs to d-1.
        rule.onAllNodesWithContentDescription("Save")[0].performClick()
        // Both bookmarks must show as saved and the event must have arrived before the request is
        // checked.
        waitFor { rule.onAllNodesWithContentDescription("Remove from saved").fetchSemanticsNodes().size == 2 && sent.isNotEmpty() }
        // single fails unless exactly one addFavorite request was made.
        val add = graphql.received.single { it.operationName == "addFavorite" }
        assertEquals(mapOf("entityId" to "d-1", "entityType" to "SnowRoute"), add.variables)
        assertEquals("favorite_added", sent.single().eventName)
    }

    @Test
    fun `a save the server refuses goes back to unsaved and sends no event`() {
        // No favorites, so the approach card starts unsaved.
        graphql.respond("snowRouteFavoriteCount", """{"data":{"favoriteConnection":{"edges":[],"pageInfo":{"hasNextPage":false}}}}""")
        // An error with no data, so the save cannot succeed.
        graphql.respond("addFavorite", """{"errors":[{"message":"Not signed in"}]}""")
        show { SkiTourRouteMediumPreviewCard(route("a-1", SkiTourRouteType.APPROACH), AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD) {} }
        // singleOrNull needs exactly one model, the one card's bookmark, and waits until it has
        // loaded.
        untilOnMainLooper { models.singleOrNull()?.favorites?.value?.isNotEmpty() == true }
        rule.onAllNodesWithContentDescription("Save")[0].performClick()
        // Waits for the request to reach the server, then for Compose to go idle before looking
        // for the reverted icon.
        waitFor { graphql.received.any { it.operationName == "addFavorite" } }
        rule.waitForIdle()
        // The card shows one Save node again once the refusal is processed.
        waitFor { rule.onAllNodesWithContentDescription("Save").fetchSemanticsNodes().size == 1 }
        assertEquals(0, rule.onAllNodesWithContentDescription("Remove from saved").fetchSemanticsNodes().size)
        // A refused save sends no favorite event.
        assertEquals(emptyList<AnalyticsEvent>(), sent)
    }

    @Test
    fun `an approach shows its distance and gain, an exit with no gain its loss`() {
        show {
            // Stacks both cards in one column so both are composed at once.
            androidx.compose.foundation.layout.Column {
                SkiTourRouteMediumPreviewCard(route("a-1", SkiTourRouteType.APPROACH), AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD) {}
                SkiTourRouteMediumPreviewCard(route("e-1", SkiTourRouteType.EXIT, gain = null), AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD) {}
            }
        }
        // The medium card labels its route type.
        rule.onNodeWithText("Ski tour Approach").assertExists()
        // Both approach and exit show the length 3.44 rounded to one decimal.
        assertEquals(2, rule.onAllNodes(hasText("3.4 mi")).fetchSemanticsNodes().size)
        // The approach's 1200.0 gain shows with a thousands separator.
        rule.onNodeWithText("1,200 ft gain").assertExists()
        // With gain null, the exit shows its 450.0 loss instead.
        rule.onNodeWithText("450 ft loss").assertExists()
        // The medium cards show the bare danger level, without the word "danger" the small group
        // adds.
        assertEquals(2, rule.onAllNodes(hasText("Considerable")).fetchSemanticsNodes().size)
    }
}
