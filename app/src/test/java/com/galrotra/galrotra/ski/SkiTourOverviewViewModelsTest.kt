/*
 * Tests the ski details' view models without any UI: the region, zone and route overviews, the
 * details view model and the analytics view model. The tests share one nav stack, one recording
 * analytics manager and a user-action repository that posts to a local REST server answering POST
 * /actions. Each overview test puts content on the stack with loadContent before building the view
 * model, which takes its content from the stack's top. awaitOnMainLooper blocks until a state flow
 * emits the wanted state. Sleep loops then wait for the events and REST requests the view models
 * send in the background. tearDown closes the clients and servers and cancels the scope after each
 * test.
 */
package com.galrotra.galrotra.ski

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.ski.ui.SkiTourDetailsViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.region.SkiTourRegionOverviewViewModel
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteOverviewViewModel
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.ski.ui.zone.SkiTourZoneOverviewViewModel
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.awaitOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The ski tour details' view models on the supergraph stand-in: the overview of the content on
 * top of the details' navigation stack, its analytics and the user actions it sends to the REST
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SkiTourOverviewViewModelsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    /**
     * Answers POST /actions, where the user-action logs go; the tests read the bodies from its
     * requests.
     */
    private val rest = RestStandInServer().apply { answer("POST", "/actions") }
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Robolectric shadows give the active network the internet, not-restricted and foreground
     * capabilities before the connectivity utils are built on that manager.
     */
    private val connectivity = run {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        AndroidConnectivityUtils(app, connectivityManager, Dispatchers.Unconfined, scope)
    }
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)
    private val preferences = PreferencesDatasource(app)
    private val mapRepository = MapRepository(preferences)
    /**
     * JUnit makes a new instance for each test, so the stack, events and servers start fresh every
     * time.
     */
    private val navStack = SkiTourDetailsNavStack()
    private val events = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
    private val analytics = object : BackcountryQueryCardAnalyticsManager {
        override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
            events += event
        }

        override fun onLeaveOverviewScreen() = Unit
    }
    /**
     * The JSON converter turns the actions into JSON bodies, which the tests match by substring.
     */
    private val userActions = UserActionRepository(
        Retrofit.Builder()
            .baseUrl(rest.baseUrl)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(UserActionIngestionApi::class.java),
    )

    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        rest.close()
        scope.cancel()
    }

    /**
     * The region view model's arguments in constructor order: connectivity before the viewer, and
     * the dispatcher last.
     */
    private fun regionViewModel() = SkiTourRegionOverviewViewModel(
        mapRepository,
        SkiTourRepository(apolloClient, connectivity),
        navStack,
        analytics,
        SkiTourDetailsHighlightManager(mapRepository),
        userActions,
        connectivity,
        ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient())),
        UserUnitsUseCase(preferences),
        Dispatchers.IO,
    )

    /**
     * Clearing a ViewModelStore that holds the view model runs its onCleared. The first test uses
     * this to check that the nav stack is emptied.
     */
    private fun clear(viewModel: ViewModel) = ViewModelStore().apply { put("overview", viewModel) }.clear()

    @Test
    fun `a region opened by a share link shows its content, reports it and logs the view`() {
        graphql.respond("skiTourRegionDetailsQueryById", SkiTourRepositoryTest.REGION)
        // A DEEPLINK origin with a shareLinkId makes the first event a ShareLinkReceived carrying
        // that link's id.
        navStack.loadContent(GuideBookNavigation(Origin.DEEPLINK, shareLinkId = "link-1", regionId = "region-1"), SkiTourContentType.Region)

        val viewModel = regionViewModel()
        // Waits for a state that has online content and is no longer loading.
        val state = awaitOnMainLooper { viewModel.state.first { it.onlineContent != null && !it.isLoading } }
        // Polls every 5 ms until both events and the view action's post have arrived.
        awaitOnMainLooper { while (events.size < 2 || rest.requests.isEmpty()) Thread.sleep(5) }

        assertEquals("Teton Pass", state.offlineContent?.name)
        assertEquals(listOf("Glory Bowl", "Mount Elly", "Edelweiss"), state.onlineContent?.zonePreviews?.map { it.zoneName })
        assertEquals("link-1", (events[0] as BackcountryQueryCardAnalyticsEvents.ShareLinkReceived).linkId)
        val loaded = events[1] as BackcountryQueryCardAnalyticsEvents.QueryCardLoaded
        // The loaded event reports the DEEPLINK origin as "share link", and the guide's source as
        // "Local Guides".
        assertEquals(listOf("region-1", "SnowRegion", "Local Guides", "share link"), listOf(loaded.kgId, loaded.contentType, loaded.sourceName, loaded.origin))
        val action = rest.requests.single().text
        assertTrue(action, action.contains("\"actionType\":\"ViewAction\"") && action.contains("\"objectId\":\"region-1\"") && action.contains("\"objectType\":\"SnowRegion\""))

        clear(viewModel)
        // Once the view model is cleared, the stack has no current content.
        assertNull(navStack.currentContentParams.value)
    }

    @Test
    fun `a zone opened from its region shows its routes and parent region, and logs the view`() {
        graphql.respond("skiTourZoneDetailsQueryById", SkiTourRepositoryTest.ZONE)
        // Opened from the region's zone list, with no share link.
        navStack.loadContent(GuideBookNavigation(Origin.REGION_ZONE_LIST, zoneId = "zone-1"), SkiTourContentType.Zone)

        val viewModel = SkiTourZoneOverviewViewModel(
            mapRepository, SkiTourRepository(apolloClient, connectivity), navStack, analytics, SkiTourDetailsHighlightManager(mapRepository),
            userActions, connectivity, ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient())), UserUnitsUseCase(preferences), Dispatchers.IO,
        )
        val state = awaitOnMainLooper { viewModel.state.first { it.onlineContent != null && !it.isLoading } }
        awaitOnMainLooper { while (rest.requests.isEmpty()) Thread.sleep(5) }

        assertEquals("Glory Bowl", state.offlineContent?.name)
        assertEquals("Teton Pass", state.onlineContent?.parentRegion?.regionName)
        // Without a share link, QueryCardLoaded is the only event.
        assertEquals("zone-1", (events.single() as BackcountryQueryCardAnalyticsEvents.QueryCardLoaded).kgId)
        assertTrue(rest.requests.single().text.contains("\"objectType\":\"SnowZone\""))
    }

    @Test
    fun `a region that can't be loaded shows the error, and a route with no id asks for none`() {
        // An error list with no data makes the region load fail.
        graphql.respond("skiTourRegionDetailsQueryById", """{"errors":[{"message":"Region not found"}]}""")
        navStack.loadContent(GuideBookNavigation(Origin.SEARCH, regionId = "region-9"), SkiTourContentType.Region)

        // A fresh region view model; its state sets showError once loading ends.
        val region = awaitOnMainLooper { regionViewModel().state.first { it.showError && !it.isLoading } }
        assertNull(region.onlineContent)

        // This navigation carries no region, zone or route id.
        navStack.loadContent(GuideBookNavigation(Origin.ZONE_ROUTE_LIST), SkiTourContentType.Region)
        val routeViewModel = SkiTourRouteOverviewViewModel(
            mapRepository, SkiTourRepository(apolloClient, connectivity), navStack, analytics, SkiTourDetailsHighlightManager(mapRepository),
            userActions, Dispatchers.IO, connectivity, ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient())), UserUnitsUseCase(preferences),
        )
        // With no id to ask for, the route view model goes straight to its content error.
        assertTrue(awaitOnMainLooper { routeViewModel.state.first { it.shouldShowContentError } }.shouldShowContentError)
        // Only the failed region query reached the server; the route view model sent none.
        assertEquals(1, graphql.received.size)
    }

    @Test
    fun `the details' analytics report each new section once and log shares`() {
        val viewModel = SkiTourDetailsAnalyticsViewModel(analytics, userActions)

        // The repeated "conditions" is dropped: each section name is reported once per view model.
        viewModel.onSectionViewed("conditions")
        viewModel.onSectionViewed("conditions")
        viewModel.onSectionViewed("terrain")
        // Logging a share posts a ShareAction to the REST server.
        viewModel.logShareAction("zone-1", SkiTourContentType.Zone)
        awaitOnMainLooper { while (rest.requests.isEmpty()) Thread.sleep(5) }

        assertEquals(
            listOf("conditions", "terrain"),
            events.map { (it as BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed).sectionName },
        )
        assertTrue(rest.requests.single().text.contains("\"actionType\":\"ShareAction\""))
    }
    @Test
    fun `the details with no content in their arguments are an error, a route's identifiers open a route, and a zone's region a region`() {
        // Builds the details view model with its navigation stored in a saved-state handle under
        // PARAMS_KEY.
        fun details(navigation: GuideBookNavigation) = SkiTourDetailsViewModel(
            navStack, analytics, RichContentRepository(apolloClient), SavedStateHandle(mapOf(SkiTourDetailsViewModel.PARAMS_KEY to navigation)),
        )

        // With no region, zone or route id in the navigation, the state has an error and nothing
        // is put on the stack.
        assertTrue(details(GuideBookNavigation(Origin.DEEPLINK)).state.value.hasError)
        assertNull(navStack.currentContentParams.value)

        // Route identifiers alone load a route of UNKNOWN type.
        val route = details(GuideBookNavigation(Origin.DEEPLINK, routeIdentifiers = listOf("urn:uuid:7")))
        assertEquals(SkiTourContentType.Route(SkiTourRouteType.UNKNOWN), navStack.currentContentParams.value?.second)

        // With Origin.ZONE the given id is loaded as a region; below, with Origin.ROUTE, it is
        // loaded as a zone.
        route.onRegionOverviewZoneRowViewed("region-1", Origin.ZONE)
        assertEquals("region-1" to SkiTourContentType.Region, navStack.currentContentParams.value?.let { it.first.regionId to it.second })
        route.onRegionOverviewZoneRowViewed("zone-1", Origin.ROUTE)
        assertEquals("zone-1" to SkiTourContentType.Zone, navStack.currentContentParams.value?.let { it.first.zoneId to it.second })
    }
}
