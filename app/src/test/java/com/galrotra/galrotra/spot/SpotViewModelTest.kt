package com.galrotra.galrotra.spot

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.spot.util.SpotAnalyticsProperties.SpotCardOriginValue
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository_Factory
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.spot.data.api.SpotApiGraphQL
import com.galrotra.galrotra.spot.data.repo.SpotRepositoryImpl
import com.galrotra.galrotra.spot.ui.model.SpotCardParams
import com.galrotra.galrotra.spot.ui.state.SpotState
import com.galrotra.map.MapMode
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Spots: the spot card lists the trailhead's routes of the map's mode from the supergraph
 * stand-in, recommended ones first, and opens a route as a nearby trail query; a spot the server
 * can't give shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
class SpotViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = GraphQLStandInServer()
    /**
     * Unconfined, so the connectivity utils' and the route collector's coroutines start at once on
     * the calling thread; cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Gives the active network the INTERNET, NOT_RESTRICTED and FOREGROUND capabilities before the
     * connectivity utils are made, so they read the device as online from the start.
     */
    private val connectivity = run {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        AndroidConnectivityUtils(context, connectivityManager, Dispatchers.Unconfined, scope)
    }
    private val apolloClient = appApolloClient(context, connectivity, server.url)
    private val events = mutableListOf<AnalyticsEvent>()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /**
     * Builds a fresh view model on each call, with the rich content repository set to DIRT map
     * mode, a capturing analytics use case, and the real spot repository and API on the shared
     * Apollo client. The SavedStateHandle supplies the SPOT_PARAMS_KEY entry for th-1, Lost Lake
     * Trailhead.
     */
    private fun spotViewModel(): SpotViewModel {
        val richContent = RichContentRepository_Factory.newInstance(apolloClient)
        richContent.updateCurrentMapMode(MapMode.DIRT)
        return SpotViewModel(
            richContent,
            MapRepository(PreferencesDatasource(context)),
            object : SendAnalyticsEventUseCase {
                override fun invoke(event: AnalyticsEvent) {
                    events += event
                }
            },
            Dispatchers.IO,
            Dispatchers.Default,
            context,
            SpotRepositoryImpl(SpotApiGraphQL(apolloClient), Dispatchers.Default, Dispatchers.IO),
            SavedStateHandle(
                mapOf(SpotViewModel.SPOT_PARAMS_KEY to SpotCardParams("th-1", "Lost Lake Trailhead", SpotCardOriginValue.MAP_TAP, 2, 3)),
            ),
        )
    }

    @Test
    fun `a spot lists its routes of the map's mode and opens one as a nearby trail`() {
        server.respond("trailheads", TRAILHEAD)
        val viewModel = spotViewModel()

        // The test never asks for the spot; the view model loads it on its own, so the test waits
        // for Success before reading the state or the server's log.
        untilOnMainLooper { viewModel.state.value is SpotState.Success }
        val state = viewModel.state.value as SpotState.Success
        assertEquals(
            mapOf("trailheadFilter" to mapOf("id" to "th-1"), "routeFilter" to mapOf("vehicleTypes" to listOf("HikeRoute"))),
            server.received.single().variables,
        )
        // The recommended hike first, under its label; the other hike under the trails label; no bike.
        assertEquals(listOf("r-2", "r-1"), state.routes.map { it.id })
        assertEquals(listOf(true, true), state.routes.map { it.routeTypeLabel != null })
        assertTrue(state.routes.first().isLocalExpertClassic)
        assertEquals(2.5, state.routes.first().timeInHours!!, 0.0)
        assertEquals(4200.0, state.routes.first().distanceInMeters, 0.0)

        // Collecting starts before the click; because the scope is Unconfined, the collector is
        // already suspended in first() when onRouteClicked runs, so the single emission is caught.
        val opened = scope.async { viewModel.openRoute.first() }
        viewModel.onRouteClicked("r-2")
        untilOnMainLooper { opened.isCompleted }
        val query = opened.getCompleted()
        // The query comes from r-2: its richPlace id is place-2, and its GeoJSON point [-110.5,
        // 44.5] is longitude first, so latitude is 44.5 and longitude is -110.5. The previous
        // feature name comes from the params.
        assertEquals("place-2", query.richPlaceId)
        assertEquals(listOf(44.5, -110.5), listOf(query.point.latitude, query.point.longitude))
        assertEquals("HikeRoute", query.featureTypename)
        assertEquals("Lost Lake Trailhead", query.previousFeatureName)

        viewModel.onSpotCardOpened()
        assertEquals(1, events.count { it is AnalyticsEvent.SpotCardOpenedEvent })
    }

    @Test
    fun `a spot the server can't give shows the error state`() {
        server.respond("trailheads", """{"data":null,"errors":[{"message":"Trailhead not found"}]}""")
        val viewModel = spotViewModel()

        untilOnMainLooper { viewModel.state.value is SpotState.Error }
        val state = viewModel.state.value
        // Even in the Error state the trailhead name is present, taken from the saved params
        // because the server gave no data.
        assertEquals("Lost Lake Trailhead", state.trailheadName)
    }

    private companion object {
        /**
         * Builds one route's JSON with the fields every route here shares. promotions is the raw
         * promotionReasons array and extra holds the type's own fields; both are spliced in as raw
         * JSON, so they must be valid fragments.
         */
        fun route(id: String, typename: String, promotions: String, extra: String) =
            """{"__typename":"$typename","id":"$id","elevationGain":310.0,"elevationLoss":300.0,"extent":null,""" +
                """"identifiers":["urn:$id"],"length":4200.0,"location":{"type":"Point","coordinates":[-110.5,44.5]},""" +
                """"name":"Route $id","pathKind":null,"photos":[],"promotionReasons":$promotions,$extra}"""

        /**
         * One trailhead th-1 with r-1 (plain hike, place-1, 1.0 hours), r-2 (recommended hike,
         * place-2, 2.5 hours) and r-3 (recommended bike, place-3, no attributes).
         */
        val TRAILHEAD = """{"data":{"trailheads":[{"id":"th-1","name":"Lost Lake Trailhead","routes":[""" +
            route("r-1", "HikeRoute", "[]", """"hikeDifficulty":null,"richPlace":{"id":"place-1","attributes":{"hikeHours":1.0}}""") + "," +
            route("r-2", "HikeRoute", """["RECOMMENDED","LOCAL_EXPERT_PRIMARY"]""", """"hikeDifficulty":null,"richPlace":{"id":"place-2","attributes":{"hikeHours":2.5}}""") + "," +
            route("r-3", "BikeRoute", """["RECOMMENDED"]""", """"bikeDifficulty":null,"richPlace":{"id":"place-3"}""") +
            "]}]}}"
    }
}
