/*
 * Opens TrailheadRootScreen in a Robolectric-built HiltViewModelsActivity. open maps each
 * view-model class to a factory that wires it to the shared Apollo client, REST server, rich
 * content and components, then sets the screen as content. Tests set the GraphQL answer, open the
 * sheet with keys and a map mode, and wait with untilShown before they click or scroll. The
 * toolbar's full-map values, card analytics events and server request counts are recorded for the
 * assertions.
 */
package com.galrotra.backcountry.trailhead

import android.app.Application
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.trailhead.data.api.TrailheadApiGraphQL
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepository
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepositoryImpl
import com.galrotra.backcountry.trailhead.di.TrailheadComponentManager
import com.galrotra.backcountry.trailhead.di.TrailheadEntryPoint
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.backcountry.trailhead.ui.TrailheadRootScreen
import com.galrotra.backcountry.trailhead.ui.TrailheadViewModel
import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel
import com.galrotra.backcountry.trailhead.ui.routes.TrailheadAllRoutesViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.FavoriteHikeRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.queries.HikeRouteFavoriteQueriesOperations
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueryCaller
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import com.galrotra.map.MapMode
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The trailhead sheet as its fragment shows it: keys in, the overview on the supergraph stand-in. */
@RunWith(RobolectricTestRunner::class)
class TrailheadRootScreenTest {
    /**
     * An empty rule, because each test builds its own activity in open; the rule is used only to
     * find and act on nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    /**
     * Answers the user-action POSTs that the overview sends.
     */
    private val rest = RestStandInServer().apply { answer("POST", "/actions") }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)
    private val preferences = PreferencesDatasource(app)
    private val mapRepository = MapRepository(preferences)
    private val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
    private val richContent = RichContentRepository(apolloClient)
    private val toolbar = ToolbarViewModel(OfflineMapsRepository(viewer))
    /**
     * observeForever is registered when the test is built, so every full-map value from then on is
     * recorded in order.
     */
    private val fullMap = mutableListOf<Boolean>().also { shown -> toolbar.isFullMapEnabled.observeForever { shown += it.isFullMapEnabled } }
    private val userActions = UserActionRepository(
        Retrofit.Builder().baseUrl(rest.baseUrl).addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
            .create(UserActionIngestionApi::class.java),
    )
    /**
     * Drops every event; these tests check card analytics through the list below instead.
     */
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) = Unit
    }
    private val events = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
    /**
     * Shared by every view model that open builds, so the card, overview, analytics and routes
     * view models see the same repository and recorded events.
     */
    private val components = TrailheadComponentManager {
        object : TrailheadEntryPoint {
            override val trailheadRepository: TrailheadRepository = TrailheadRepositoryImpl(TrailheadApiGraphQL(apolloClient), Dispatchers.IO)
            override val backcountryQueryCardAnalyticsManager = object : BackcountryQueryCardAnalyticsManager {
                override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                    events += event
                }

                override fun onLeaveOverviewScreen() = Unit
            }
        }
    }

    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        rest.close()
        scope.cancel()
    }

    /** The sheet opened with [keys] (its fragment's arguments) while the map is in [mode]. */
    private fun open(keys: TrailheadKeys?, mode: MapMode) {
        // Set before the activity builds its view models, so they read this mode.
        richContent.updateCurrentMapMode(mode)
        // With null keys the intent has no "trailhead_params" extra, which is how a sheet without
        // keys is opened.
        val intent = Intent(app, HiltViewModelsActivity::class.java).apply { keys?.let { putExtra("trailhead_params", it) } }
        // buildActivity does not create the activity yet, so the factories can be set before
        // anything asks for a view model.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java, intent)
        // Each factory gets the SavedStateHandle the activity provides. The overview and routes
        // view models therefore read their keys from it instead of having them passed in.
        controller.get().viewModels = mapOf(
            ToolbarViewModel::class.java to { _ -> toolbar },
            // Each hike route card's bookmark, as the app's graph makes it
            FavoriteHikeRouteViewModel::class.java to { _ ->
                FavoriteHikeRouteViewModel(send, ConnectivityRepository(), FavoriteQueryCaller(Dispatchers.IO, ApolloGraphQLClient(apolloClient), HikeRouteFavoriteQueriesOperations()))
            },
            TrailheadViewModel::class.java to { handle -> TrailheadViewModel(components, handle, mapRepository) },
            TrailheadOverviewViewModel::class.java to { handle ->
                TrailheadOverviewViewModel(
                    MarkupEventManager(send), NavigateToHereUseCase(), connectivity, richContent, userActions, mapRepository, viewer,
                    UserUnitsUseCase(preferences), components, FeatureQueryRepository(), handle,
                )
            },
            TrailheadAnalyticsViewModel::class.java to { _ -> TrailheadAnalyticsViewModel(components, userActions) },
            TrailheadAllRoutesViewModel::class.java to { handle ->
                TrailheadAllRoutesViewModel(richContent, connectivity, UserUnitsUseCase(preferences), components, handle)
            },
        )
        // setup runs the activity up to the resumed state before the screen is set as its content.
        controller.setup().get().setContent { TrailheadRootScreen() }
    }

    /**
     * Waits until at least one node with the text exists.
     */
    private fun untilShown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `a trailhead's sheet opens from its keys on the trailhead and its routes for the map's mode, shows it in full, and changes the activity, the app's toolbar hidden`() {
        // The fixture has no bike routes, and MTB mode makes the card show the bike-route empty
        // state.
        graphql.respond("trailheadDetailsQueryById", TrailheadRepositoryTest.TRAILHEAD)
        open(TrailheadKeys(TrailheadOrigin.MAP_TAP, id = "th-1"), MapMode.MTB)

        untilShown("No bike routes from here")
        compose.onNodeWithText("Cow Camp").assertExists()
        compose.onNodeWithText("Change the activity to see other routes.").assertExists()
        // The last value recorded from the toolbar is true.
        assertEquals(true, fullMap.last())
        assertEquals("th-1", events.filterIsInstance<BackcountryQueryCardAnalyticsEvents.QueryCardLoaded>().single().kgId)

        compose.onNodeWithText("View Trailhead").performClick()
        // "Quiet lot" is the fixture's summary, which shows once the overview is open.
        untilShown("Quiet lot")
        compose.onNodeWithText("Restrooms").assertExists()
        // The fixture's "toilet-vault" amenity, shown by its name "Vault toilet" under
        // "Restrooms".
        compose.onNodeWithText("Vault toilet").assertExists()
        // Scrolls the first scrollable node until the bike-route heading is in view, so its
        // "Change activity" button can be clicked.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Guidebook bike routes"))
        compose.onNodeWithText("Change activity").performClick()
        compose.onNodeWithText("climbing routes").performClick()
        untilShown("Find nearby crags")
        // Picking climbing routes sets CLIMB on the shared rich content.
        assertEquals(MapMode.CLIMB, richContent.getCurrentModeOrNull())
    }

    @Test
    fun `a trailhead's routes of the map's mode show as cards, and its view more opens them all`() {
        val trailhead = TrailheadRepositoryTest.TRAILHEAD
        // (?s) lets . match line breaks. The lazy .*? stops at the first route end with richPlace
        // place-9, so the match is the fixture's single hike route object.
        val route = Regex("""(?s)\{"__typename":"HikeRoute".*?"richPlace":\{"id":"place-9"\}\}""").find(trailhead)!!.value
        // Replaces that route with three copies. For example, copy 2 gets id "r-2" and name "Ridge
        // Loop 2", giving routes r-1 to r-3.
        graphql.respond("trailheadDetailsQueryById", trailhead.replace(route, (1..3).joinToString(",") { route.replace("r-1", "r-$it").replace("Ridge Loop", "Ridge Loop $it") }))
        open(TrailheadKeys(TrailheadOrigin.MAP_TAP, id = "th-1"), MapMode.DIRT)
        // In DIRT mode the card lists hike routes, so the first copy shows.
        untilShown("Ridge Loop 1")

        compose.onNodeWithText("View Trailhead").performClick()
        untilShown("Quiet lot")
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("View more routes"))
        // Its action, as the button may lie under the sheet's button when scrolled to the edge
        compose.onNodeWithText("View more routes").performSemanticsAction(SemanticsActions.OnClick)
        // "All hike routes" and the "From Cow Camp" line show that the full list opened for this
        // trailhead.
        untilShown("All hike routes")
        compose.onNodeWithText("From Cow Camp").assertExists()
        // Waits until "View more routes" is gone, so the assertions below are about the list
        // screen and not the overview.
        untilOnMainLooper { compose.onAllNodesWithText("View more routes").fetchSemanticsNodes().isEmpty() }
        untilShown("Ridge Loop 1")
        // Scrolling to "Ridge Loop 3" finds all three copies in the list.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Ridge Loop 3"))
        // The list takes the routes that the trailhead came with
        assertEquals(1, graphql.received.count { it.operationName == "trailheadDetailsQueryById" })
    }

    @Test
    fun `a trailhead that can't be loaded shows the error to try again, and a sheet with no keys the error`() {
        // An errors-only answer, so the first load fails.
        graphql.respond("trailheadDetailsQueryById", """{"errors":[{"message":"Trailhead not found"}]}""")
        open(TrailheadKeys(TrailheadOrigin.MAP_TAP, id = "th-1"), MapMode.MTB)
        untilShown("Something went wrong")

        // Set before "Try again" is clicked, so the retried request gets the fixture.
        graphql.respond("trailheadDetailsQueryById", TrailheadRepositoryTest.TRAILHEAD)
        compose.onNodeWithText("Try again").performClick()
        untilShown("No bike routes from here")
        // Two requests: the failed one and the retry.
        assertEquals(2, graphql.received.size)

        // Opens a new activity with no keys.
        open(null, MapMode.MTB)
        // Waits until exactly one node shows the error text.
        untilOnMainLooper { compose.onAllNodesWithText("Something went wrong").fetchSemanticsNodes().size == 1 }
    }
}
