/*
 * Drives the waterfall and trailhead view models, and a repository built on its own Apollo client,
 * against a GraphQLStandInServer whose answers are set per operation name with respond. Analytics
 * are checked by recording every event from SendAnalyticsEventUseCase or the card analytics
 * manager in a list. User actions are checked through a RestStandInServer. The fields build one
 * Apollo client, connectivity, preferences, map repository and viewer for each test instance, and
 * tearDown closes them. Each test sets the server's answer before it builds the view model that
 * reads it.
 */
package com.galrotra.backcountry

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.exception.CacheMissException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManagerImpl
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.trailhead.TrailheadRepositoryTest
import com.galrotra.backcountry.trailhead.data.api.TrailheadApiGraphQL
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepository
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepositoryImpl
import com.galrotra.backcountry.trailhead.di.TrailheadComponentManager
import com.galrotra.backcountry.trailhead.di.TrailheadEntryPoint
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.backcountry.trailhead.ui.TrailheadViewModel
import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel
import com.galrotra.backcountry.trailhead.ui.routes.TrailheadAllRoutesViewModel
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.map.MapMode
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.waterfall.data.repo.WaterfallRepository
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallOrigin
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDaoImpl
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import com.galrotra.stubs.rest.RestStandInServer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.onlineConnectivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backcountry places' overviews on the supergraph stand-in, as their screens open them. */
@RunWith(RobolectricTestRunner::class)
class BackcountryPlacesTest {
    /**
     * The Robolectric application context that the preferences, connectivity, Apollo client and
     * viewer below are all built on.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * respond sets the body for a named operation, and received records each request. The first
     * test sets a second body for the same name, and later requests get that new body.
     */
    private val graphql = GraphQLStandInServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the rest of the connectivity work;
     * tearDown cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)
    private val preferences = PreferencesDatasource(app)
    private val mapRepository = MapRepository(preferences)
    private val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))

    /**
     * Closes the client before the server it talks to, and cancels the scope last to stop the
     * connectivity work.
     */
    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        scope.cancel()
    }

    /**
     * Each call builds a new view model with new repositories on the shared client. The waterfall
     * keys are encoded to a string under "waterfallKeysEncoded", the form the overview reads from
     * its saved state.
     */
    private fun waterfallViewModel(id: String) = WaterfallOverviewViewModel(
        WaterfallRepository(apolloClient), connectivity, Dispatchers.IO, mapRepository, RichContentRepository(apolloClient), viewer,
        FeatureQueryRepository(),
        SavedStateHandle(mapOf("waterfallKeysEncoded" to backcountrySerializer.encodeToString(WaterfallKeys.serializer(), WaterfallKeys(WaterfallOrigin.MAP_TAP, id)))),
    )

    /**
     * Covers both the success and the failure path with one server, switching its answer between
     * them.
     */
    @Test
    fun `a waterfall shows what the server gives, one it can't give shows the error`() {
        // GeoJSON coordinates are longitude then latitude, so [-110.5, 44.7] is expected as
        // latitude 44.7.
        graphql.respond(
            "waterfallDetailsQueryById",
            """{"data":{"waterfalls":[{"__typename":"Waterfall","id":"wf-1","location":{"type":"Point","coordinates":[-110.5,44.7]},"name":"Lower Falls"}]}}""",
        )
        // Earlier states may still be loading or lack online content, so this waits for the first
        // state with both conditions met.
        val shown = awaitOnMainLooper { waterfallViewModel("wf-1").state.first { it.onlineContent != null && !it.isLoading } }
        assertEquals("Lower Falls", shown.offlineContent?.name)
        // The ?: 0.0 makes a missing coordinate fail the assertion instead of throwing.
        assertEquals(44.7, shown.offlineContent?.coordinates?.latitude ?: 0.0, 1e-9)
        assertEquals("wf-1", shown.onlineContent?.id)
        assertTrue(!shown.hasError)

        // An errors-only body with no data, which later requests for this operation now get.
        graphql.respond("waterfallDetailsQueryById", """{"errors":[{"message":"Waterfall not found"}]}""")
        // Only the first non-loading state is taken, since a failure never brings online content.
        val failed = awaitOnMainLooper { waterfallViewModel("wf-9").state.first { !it.isLoading } }
        assertTrue(failed.hasError)
        // On failure the offline content stays null, so nothing from the earlier waterfall shows
        // through.
        assertNull(failed.offlineContent)
    }

    /**
     * The client here has a memory cache and an interceptor, unlike appApolloClient. This sets up
     * the refresh landing between the watch's first cache read and its subscription.
     */
    @Test
    fun `a waterfall refreshed while its watch starts is still shown`() {
        graphql.respond(
            "waterfallDetailsQueryById",
            """{"data":{"waterfalls":[{"__typename":"Waterfall","id":"wf-1","location":{"type":"Point","coordinates":[-110.5,44.7]},"name":"Lower Falls"}]}}""",
        )
        // lateinit because the interceptor needs the repository, and the repository needs the
        // client built with that interceptor.
        lateinit var repository: WaterfallRepository
        // Makes the refresh happen only once, on the first cache miss. Later misses, and the
        // refresh's own responses, do not trigger it again.
        var refreshed = false
        // Refreshes once the watch's first read has missed the cache, before it subscribes to the cache's changes
        val refreshAfterFirstRead = object : ApolloInterceptor {
            // Passes each response from chain.proceed through onEach. The first one carrying a
            // CacheMissException sets the flag and then calls refreshWaterfall("wf-1").
            override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain) =
                chain.proceed(request).onEach { if (!refreshed && it.exception is CacheMissException) { refreshed = true; repository.refreshWaterfall("wf-1") } }
        }
        val client = ApolloClient.Builder().serverUrl(graphql.url).addInterceptor(refreshAfterFirstRead).normalizedCache(MemoryCacheFactory()).build()
        repository = WaterfallRepository(client)
        // first { it != null } only completes if the watch shows the refreshed waterfall, even
        // though the refresh ran before the watch followed the cache.
        assertEquals("Lower Falls", awaitOnMainLooper { repository.getWaterfall("wf-1").first { it != null } }?.name)
        // This client is not closed in tearDown, so the test closes it here.
        client.close()
    }

    /**
     * Uses the real card analytics manager with a recording send. The repository getter throws, so
     * neither view model may read it.
     */
    @Test
    fun `a trailhead card's analytics carry the loaded card and its dismissal at its last height`() {
        val sent = mutableListOf<AnalyticsEvent>()
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        }
        val richContent = RichContentRepository(apolloClient)
        // The dao runs on Dispatchers.Unconfined, so its work runs in the calling thread.
        val basemaps = BasemapRepository(preferences, BasemapImageryPreferencesDaoImpl(preferences, Dispatchers.Unconfined), richContent, send, scope)
        // The factory builds the entry point that components.entryPoint returns. Reading
        // trailheadRepository throws, so the test fails if the card or analytics view model
        // fetches a trailhead.
        val components = TrailheadComponentManager {
            object : TrailheadEntryPoint {
                override val trailheadRepository: TrailheadRepository get() = error("not used")
                override val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager =
                    BackcountryQueryCardAnalyticsManagerImpl(basemaps, mapRepository, connectivity, send)
            }
        }
        // No answer is set here for /actions.
        val rest = RestStandInServer()
        val userActions = UserActionRepository(
            Retrofit.Builder().baseUrl(rest.baseUrl).addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
                .create(UserActionIngestionApi::class.java),
        )
        // The card view model reads TrailheadKeys as an object under "trailhead_params". The
        // overview instead reads an encoded string under "trailheadKeysEncoded".
        val card = TrailheadViewModel(components, SavedStateHandle(mapOf("trailhead_params" to TrailheadKeys(TrailheadOrigin.MAP_TAP, id = "th-1"))), mapRepository)
        val analytics = TrailheadAnalyticsViewModel(components, userActions)

        // Sent straight through the manager. The expected names below show it becomes
        // "queried_map", and its kgId becomes the knowledge_graph_id of the events after it.
        components.entryPoint.backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                kgId = "th-1", contentName = "Death Canyon", contentType = "Trailhead", sourceName = null, location = null,
                promotionReasons = emptyList(), origin = TrailheadOrigin.MAP_TAP.analyticsValue, photoCount = 0, isFavorited = null,
            ),
        )
        // Expected as "query_card_section_viewed" with knowledge_graph_id "th-1", taken from the
        // loaded card rather than from this call.
        analytics.onSectionViewed("amenities")
        // Changes the card's keys to "th-2", but the analytics still name the card that was
        // loaded.
        card.updateTrailheadId("th-2")
        // The dismissal below is expected to carry card_state "full" after this call with true.
        card.onCardHeightChanged(true)
        // Putting the card in a ViewModelStore and clearing it runs its clearing as the app would.
        // That is what sends "query_card_dismissed" and, as the last assertion expects, leaves
        // components.entryPoint throwing IllegalStateException.
        ViewModelStore().apply { put("card", card) }.clear()
        rest.close()

        // Exactly three events, in this order: load, section view, dismissal.
        assertEquals(listOf("queried_map", "query_card_section_viewed", "query_card_dismissed"), sent.map { it.eventName })
        assertEquals("th-1", sent[1].properties.toMap()["knowledge_graph_id"])
        // filterKeys keeps only the two checked keys, so other dismissal properties do not affect
        // the result.
        assertEquals(mapOf("content_name" to "Death Canyon", "card_state" to "full"), sent[2].properties.toMap().filterKeys { it == "content_name" || it == "card_state" })
        assertEquals("th-2", card.trailheadKeys?.id)
        assertThrows(IllegalStateException::class.java) { components.entryPoint }
    }

    /**
     * One details response serves the overview, the directions and three routes view models. The
     * closing count shows only one GraphQL request is made.
     */
    @Test
    fun `a trailhead shows its details and routes, logs its view and hands its directions to the navigation dialog`() {
        // Shares the fixture from TrailheadRepositoryTest: trailhead th-1 "Cow Camp" at [-106.1,
        // 39.6], one hike route "Ridge Loop" and no bike routes.
        graphql.respond("trailheadDetailsQueryById", TrailheadRepositoryTest.TRAILHEAD)
        // Answers the user-action POST so the overview's view log gets a reply and is recorded in
        // rest.requests.
        val rest = RestStandInServer().apply { answer("POST", "/actions") }
        val userActions = UserActionRepository(
            Retrofit.Builder().baseUrl(rest.baseUrl).addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
                .create(UserActionIngestionApi::class.java),
        )
        val sent = mutableListOf<AnalyticsEvent>()
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        }
        // Records the card analytics events the overview sends through the manager below.
        val events = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
        val trailheads = TrailheadRepositoryImpl(TrailheadApiGraphQL(apolloClient), Dispatchers.IO)
        val components = TrailheadComponentManager {
            object : TrailheadEntryPoint {
                override val trailheadRepository: TrailheadRepository = trailheads
                override val backcountryQueryCardAnalyticsManager = object : BackcountryQueryCardAnalyticsManager {
                    override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                        events += event
                    }

                    override fun onLeaveOverviewScreen() = Unit
                }
            }
        }
        // Sets the map mode to DIRT before the overview is built and reads it.
        val richContent = RichContentRepository(apolloClient).apply { updateCurrentMapMode(MapMode.DIRT) }
        val keys = TrailheadKeys(TrailheadOrigin.MAP_TAP, id = "th-1")
        // Built and not kept. Only its construction with the shared components matters; the
        // routes-failure test below calls createComponent itself, with no card view model.
        TrailheadViewModel(components, SavedStateHandle(mapOf("trailhead_params" to keys)), mapRepository)
        // Gets the same keys as the card, encoded under "trailheadKeysEncoded".
        val overview = TrailheadOverviewViewModel(
            MarkupEventManager(send), NavigateToHereUseCase(), connectivity, richContent, userActions, mapRepository, viewer,
            UserUnitsUseCase(preferences), components, FeatureQueryRepository(),
            SavedStateHandle(mapOf("trailheadKeysEncoded" to backcountrySerializer.encodeToString(TrailheadKeys.serializer(), keys))),
        )

        val state = awaitOnMainLooper { overview.state.first { it.onlineContent != null && !it.isLoading } }
        // The analytics event and the user-action POST are not part of the state, so this polls
        // every 5 ms until both have arrived.
        awaitOnMainLooper { while (events.isEmpty() || rest.requests.isEmpty()) Thread.sleep(5) }
        assertEquals("Cow Camp", state.offlineContent?.name)
        assertEquals(listOf("Ridge Loop"), state.onlineContent?.routesByActivity?.hikeRoutes?.map { it.routeData.name })
        assertEquals("th-1", (events.single() as BackcountryQueryCardAnalyticsEvents.QueryCardLoaded).kgId)
        // The POST body is JSON, checked only for the object type of the logged view.
        assertTrue(rest.requests.single().text.contains("\"objectType\":\"Trailhead\""))

        // Sets navigationInfo in the state, which the next line waits for.
        overview.onGetDirections(isLandscapeMode = false)
        val navigation = awaitOnMainLooper { overview.state.first { it.navigationInfo != null } }.navigationInfo!!
        // 39.6 is the latitude of the fixture's [-106.1, 39.6] location.
        assertEquals(39.6, navigation.points.single().latitude, 1e-9)
        // MarkupEventManager is the only holder of send in this test, so its single event is the
        // navigation request.
        assertEquals("navigation_requested", sent.single().eventName)
        rest.close()

        // Each call builds a fresh routes view model for the given map mode. The id and name come
        // from its saved state, and the call returns its state flow.
        fun routes(id: String, mode: MapMode) = TrailheadAllRoutesViewModel(
            RichContentRepository(apolloClient).apply { updateCurrentMapMode(mode) }, connectivity, UserUnitsUseCase(preferences), components,
            SavedStateHandle(mapOf("trailheadId" to id, "trailheadName" to "Cow Camp")),
        ).state
        val hikes = awaitOnMainLooper { routes("th-1", MapMode.DIRT).first { it.routesByActivity is Success } }
        assertEquals(1, (hikes.routesByActivity as Success).value?.hikeRoutes?.size)
        // Under MTB the bike list is read, and the fixture's "bikeRoutes":[] gives a Success with
        // zero routes.
        val bikes = awaitOnMainLooper { routes("th-1", MapMode.MTB).first { it.routesByActivity is Success } }
        assertEquals(0, (bikes.routesByActivity as Success).value?.bikeRoutes?.size)
        // With an empty id, the state's value is already a Failure when first read, without
        // waiting.
        assertTrue(routes("", MapMode.DIRT).value.routesByActivity is Failure)
        // The overview and both routes view models for th-1 cause one request in all, so the route
        // lists come from what the details query left in the repository.
        assertEquals(1, graphql.received.size)
    }

    /**
     * Nothing is set on the server for this test. The routes view model must end in Failure rather
     * than stay in Loading.
     */
    @Test
    fun `a trailhead whose routes can't be fetched shows the error, not a spinner`() {
        // createComponent is called here because no card view model is built. The analytics getter
        // throws, since this view model must not use it.
        val components = TrailheadComponentManager {
            object : TrailheadEntryPoint {
                override val trailheadRepository: TrailheadRepository = TrailheadRepositoryImpl(TrailheadApiGraphQL(apolloClient), Dispatchers.IO)
                override val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager get() = error("not used")
            }
        }.apply { createComponent() }
        val routes = TrailheadAllRoutesViewModel(
            RichContentRepository(apolloClient).apply { updateCurrentMapMode(MapMode.DIRT) }, connectivity, UserUnitsUseCase(preferences), components,
            SavedStateHandle(mapOf("trailheadId" to "th-9", "trailheadName" to "Cow Camp")),
        )
        // Waits for the first state that is no longer Loading and requires it to be a Failure.
        assertTrue(awaitOnMainLooper { routes.state.first { it.routesByActivity !is Loading } }.routesByActivity is Failure)
    }
}
