/*
 * Runs TrailheadRepositoryImpl over TrailheadApiGraphQL and the app's Apollo client against a
 * GraphQLStandInServer, checking the variables each query sends and the results the repository
 * maps. Unconfined dispatchers keep the repository and connectivity work on the runBlocking
 * thread. The tests count server requests to show which route lists come from what an earlier call
 * stored. TRAILHEAD is the shared trailhead fixture that the other trailhead tests reuse.
 */
package com.galrotra.backcountry.trailhead

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.trailhead.data.api.TrailheadApiGraphQL
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepositoryImpl
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A trailhead's details and routes from the supergraph stand-in, through the app's Apollo client,
 * the trailhead API and its repository.
 */
@RunWith(RobolectricTestRunner::class)
class TrailheadRepositoryTest {
    private val server = GraphQLStandInServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Real connectivity from the system's ConnectivityManager; tearDown cancels its scope.
     */
    private val connectivity = AndroidConnectivityUtils(
        context,
        context.getSystemService(ConnectivityManager::class.java)!!,
        Dispatchers.Unconfined,
        scope,
    )
    private val apolloClient = appApolloClient(context, connectivity, server.url)
    /**
     * Runs on Dispatchers.Unconfined, so each flow's work happens in the collecting runBlocking
     * thread.
     */
    private val repository = TrailheadRepositoryImpl(TrailheadApiGraphQL(apolloClient), Dispatchers.Unconfined)

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    @Test
    fun `a trailhead's details come with its routes, which later route calls take from memory`() = runBlocking {
        server.respond("trailheadDetailsQueryById", TRAILHEAD)

        // Takes the first emission and casts it; a Failure would fail the test with a
        // ClassCastException.
        val trailhead = (repository.getTrailheadDetails("th-1").first() as Success).value!!

        assertEquals(mapOf("filter" to mapOf("id" to "th-1")), server.received.single().variables)
        assertEquals("Cow Camp", trailhead.name)
        assertEquals(listOf("toilet-vault"), trailhead.amenities?.map { it.slug })
        val hike = trailhead.hikeRoutes!!.single().routeDetailsPreviewModel
        // The fixture sends "UNKNOWN__", which is compared with the value safeValueOf gives for
        // the same string.
        assertEquals(HikeRouteDifficultyRating.safeValueOf("UNKNOWN__"), hike.onHikeRoute?.hikeDifficulty)
        assertEquals("place-9", hike.onHikeRoute?.richPlace?.id)
        // The route's __typename is HikeRoute, so its bike-route fragment is null.
        assertNull(hike.onBikeRoute)
        assertEquals("Ridge Loop", (repository.getTrailheadHikeRoutes("th-1").first() as Success).value!!.single().name)
        assertEquals("Gully", (repository.getTrailheadSkiRoutes("th-1").first() as Success).value!!.single().name)
        // The fixture's "bikeRoutes":[] gives an empty list, not a failure.
        assertEquals(emptyList<Any>(), (repository.getTrailheadBikeRoutes("th-1").first() as Success).value)
        assertEquals(1, server.received.size)
    }

    @Test
    fun `identifiers filter on them, and a trailhead that can't be loaded gives no trailhead or a failure`() = runBlocking {
        server.respond("trailheadDetailsQueryById", """{"data":{"trailheads":[]}}""")
        // Sends both identifiers in one EQ filter, as the next assertion shows.
        val none = repository.getTrailheadDetails(listOf("urn:a", "urn:b")).first()
        // An empty "trailheads" list is reported with the message "data is null".
        assertEquals("Error fetching trailhead details: data is null", (none as Failure).error.message)
        assertEquals(
            mapOf("filter" to mapOf("identifiers" to mapOf("EQ" to listOf("urn:a", "urn:b")))),
            server.received.single().variables,
        )

        // th-2's bike routes were never loaded, so this call does make a request, and the server's
        // error message reaches the Failure.
        server.respond("trailheadBikeRoutesQueryById", """{"errors":[{"message":"Trailhead unavailable"}]}""")
        val failure = repository.getTrailheadBikeRoutes("th-2").first()
        assertTrue(failure is Failure)
        assertEquals("Trailhead unavailable", (failure as Failure).error.message)
    }

    @Test
    fun `a trailhead with no hike routes gives an empty route list, asked for once`() = runBlocking {
        // A null hikeRoutes field is mapped to an empty list.
        server.respond("trailheadHikeRoutesQueryById", """{"data":{"trailheads":[{"id":"th-3","hikeRoutes":null}]}}""")

        assertEquals(emptyList<Any>(), (repository.getTrailheadHikeRoutes("th-3").first() as Success).value)
        assertEquals(emptyList<Any>(), (repository.getTrailheadHikeRoutes("th-3").first() as Success).value)
        // The second call makes no request, so an empty result is kept as well.
        assertEquals(1, server.received.size)
    }

    /**
     * Internal so the other trailhead tests and BackcountryPlacesTest can reuse TRAILHEAD.
     */
    internal companion object {
        /**
         * Trailhead th-1 "Cow Camp" at [-106.1, 39.6], with one hike route "Ridge Loop" (r-1,
         * difficulty UNKNOWN__, place-9), no bike routes and one snow route "Gully".
         */
        val TRAILHEAD = """{"data":{"trailheads":[{"id":"th-1","name":"Cow Camp","location":{"type":"Point","coordinates":[-106.1,39.6]},
            "summary":"Quiet lot","description":"Gravel lot","accessInformation":"Open in summer",
            "amenities":[{"slug":"toilet-vault","name":"Vault toilet"}],"amenitiesAbsent":[{"slug":"water"}],
            "photos":[{"__typename":"Photo","id":"p-1","caption":null,"contentUrl":"https://photos/th.jpg"}],"nearbyPhotos":[],
            "bikeRoutes":[],
            "hikeRoutes":[{"__typename":"HikeRoute","id":"r-1","identifiers":["urn:uuid:1"],"name":"Ridge Loop","promotionReasons":["LOCAL_EXPERT_PRIMARY"],
              "location":{"type":"Point","coordinates":[-106.1,39.6]},"length":5200.0,"elevationGain":410.0,"extent":[-106.2,39.5,-106.0,39.7],
              "photos":[],"amenities":[{"name":"Cow Camp"}],"hikeDifficulty":"UNKNOWN__","richPlace":{"id":"place-9"}}],
            "snowRoutes":[{"__typename":"SnowRoute","id":"s-1","aspects":["N"],"atesRating":2,"avalancheForecasts":[],"elevationGain":600.0,
              "elevationLoss":600.0,"length":3000.0,"name":"Gully","photos":[],"promotionReasons":[],"purpose":null,"richPlace":null}]}]}}"""
    }
}
