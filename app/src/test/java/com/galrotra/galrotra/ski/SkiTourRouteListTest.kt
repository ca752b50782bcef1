package com.galrotra.galrotra.ski

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.FavoriteSnowRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.queries.SnowRouteFavoriteQueriesOperations
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueryCaller
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteList
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteListViewModel
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.awaitOnMainLooper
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
 * A zone's route list, opened from the zone overview's "more" with the zone ids and route type
 * the details' navigation encodes, on the supergraph stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SkiTourRouteListTest {
    /**
     * Launches MainActivity; each test replaces its content with the list.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)
    /**
     * One preferences source backs the map repository, the viewer repository and the units use
     * case.
     */
    private val preferences = PreferencesDatasource(app)
    /**
     * The stack starts on zone-1 as opened from a region's zone list.
     */
    private val navStack = SkiTourDetailsNavStack().apply {
        loadContent(GuideBookNavigation(Origin.REGION_ZONE_LIST, zoneId = "zone-1"), SkiTourContentType.Zone)
    }

    /**
     * Discards every event; no test here checks analytics.
     */
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) = Unit
    }

    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        scope.cancel()
    }

    /**
     * Saved state values are JSON: zone_ids is the array ["zone-1"] and route_type a quoted
     * string, so DESCENT is stored as "\"DESCENT\"".
     */
    private fun viewModel(routeType: String) = SkiTourRouteListViewModel(
        SkiTourRepository(apolloClient, connectivity), navStack, SkiTourDetailsHighlightManager(MapRepository(preferences)),
        SavedStateHandle(mapOf("zone_ids" to """["zone-1"]""", "route_type" to "\"$routeType\"")),
        connectivity, ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient())), UserUnitsUseCase(preferences), Dispatchers.IO,
    )

    /** The list's navigation entry, as the details' nav host gives it, holding the view model. */
    @Composable
    private fun InStore(viewModel: SkiTourRouteListViewModel, content: @Composable () -> Unit) {
        // remember keeps one owner, and so one store, across recompositions.
        val entry = remember {
            object : ViewModelStoreOwner {
                override val viewModelStore = ViewModelStore().apply {
                    // ViewModelProvider uses this key by default for the class, so a keyless
                    // lookup of SkiTourRouteListViewModel returns this instance instead of making
                    // one.
                    put("androidx.lifecycle.ViewModelProvider.DefaultKey:${SkiTourRouteListViewModel::class.java.canonicalName}", viewModel)
                    // Each card's bookmark, keyed by its route, as the app's factory makes it
                    listOf("d-1", "d-2", "d-3", "d-4").forEach { id ->
                        put(id, FavoriteSnowRouteViewModel(send, ConnectivityRepository(), FavoriteQueryCaller(Dispatchers.IO, ApolloGraphQLClient(apolloClient), SnowRouteFavoriteQueriesOperations())))
                    }
                }
            }
        }
        // Everything inside content resolves its view models from this entry.
        CompositionLocalProvider(LocalViewModelStoreOwner provides entry, content = content)
    }

    @Test
    fun `a zone's descents are listed as route cards that open their route`() {
        // The zone fixture has four descents and no approaches.
        graphql.respond("skiTourZoneDetailsQueryById", SkiTourRepositoryTest.ZONE)
        val viewModel = viewModel("DESCENT")
        val clicked = mutableListOf<SkiTourRouteParams>()
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { InStore(viewModel) { SkiTourRouteList(onRouteClicked = { clicked += it }, originFeatureType = SkiTourContentType.Zone) } }
        }

        // Waits on the main looper for the first Success; the list holds all four descents, where
        // the zone overview previews three.
        val routes = awaitOnMainLooper { viewModel.state.first { it is Success<*> } }.getOrNull()!!.routes
        assertEquals(listOf("d-1", "d-2", "d-3", "d-4"), routes.map { it.id })
        // Lets Compose draw the list before the click.
        rule.waitForIdle()
        rule.onNodeWithText("Route d-1").performClick()
        // A card's click gives route params holding only its id.
        assertEquals(listOf(SkiTourRouteParams("d-1")), clicked)
    }

    @Test
    fun `a zone that can't be loaded shows the error to retry, and a type the zone has no route of lists none`() {
        // An error with no data makes the zone load fail.
        graphql.respond("skiTourZoneDetailsQueryById", """{"errors":[{"message":"Zone not found"}]}""")
        // APPROACH, a type for which ZONE holds no routes.
        val viewModel = viewModel("APPROACH")
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { InStore(viewModel) { SkiTourRouteList(onRouteClicked = {}, originFeatureType = SkiTourContentType.Zone) } }
        }
        awaitOnMainLooper { viewModel.state.first { it is Failure<*> } }
        rule.waitForIdle()
        // The failure shows an error state with a retry button.
        rule.onNodeWithText("Something went wrong").assertExists()

        // Registered before the tap, so the retry gets the full zone answer.
        graphql.respond("skiTourZoneDetailsQueryById", SkiTourRepositoryTest.ZONE)
        // Try again loads the zone again, moving the state on to Success.
        rule.onNodeWithText("Try again").performClick()
        val routes = awaitOnMainLooper { viewModel.state.first { it is Success<*> } }.getOrNull()!!.routes
        // ZONE's approaches connection has no edges, so the APPROACH list is empty rather than an
        // error.
        assertTrue(routes.isEmpty())
        rule.waitForIdle()
        // The error state is gone once the retry succeeds.
        rule.onNodeWithText("Something went wrong").assertDoesNotExist()
    }
}
