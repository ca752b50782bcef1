package com.galrotra.galrotra.car.v2.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The car's search: places by name around the map's centre and the trails of an area, on the supergraph stand-in. */
@RunWith(RobolectricTestRunner::class)
class CarSearchRepositoryTest {
    private val server = GraphQLStandInServer()
    /**
     * Shared by the trail tests only, and cancelled in tearDown so that coroutines started on it
     * end with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()
    private val api = CarSearchGraphQL(SupergraphClient(apolloClient, MemoryCacheFactory(), true, emptyList()))

    @After
    fun tearDown() {
        // The client is closed before the server it talks to, and the scope is cancelled last,
        // which stops any trail collection still running on it.
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /** Runs [block] on a repository whose searches have all finished when this returns. */
    private fun searched(block: suspend CarSearchRepositoryImpl.() -> Unit): CarSearchRepositoryImpl = runBlocking {
        // The repository is assigned inside coroutineScope and returned outside it, so lateinit
        // bridges the two.
        lateinit var repository: CarSearchRepositoryImpl
        // The repository gets this scope, and coroutineScope only returns once every child
        // launched on it has completed, so pending searches have reached the server first.
        coroutineScope { repository = CarSearchRepositoryImpl(api, this).apply { block() } }
        repository
    }

    @Test
    fun aSearchListsTheDestinationsFoundAroundTheCentre() {
        // The second edge has a null item; the expected results hold one destination, so such
        // edges are dropped rather than mapped.
        server.respond("Search", """{"data":{"searchConnection":{"edges":[
            {"node":{"item":{"__typename":"GenericSearchItem","id":"p1","point":{"type":"Point","coordinates":[-110.5,44.6]},
              "onxType":"campground","searchScopes":null,"identifiers":null,"richPlaceID":null,"name":"Bridge Bay",
              "photos":null,"geometry":null,"presentation":null},"about":null,"nearby":null,"countyName":"Park","state":null}},
            {"node":{"item":null,"about":null,"nearby":null,"countyName":null,"state":null}}
          ]}}}""")

        // The centre is set before searching, so the bounds sent with the query are built around
        // (-110, 44).
        val repository = searched {
            updateCenterPoint(Point.fromLngLat(-110.0, 44.0))
            search("bridge")
        }

        val results = runBlocking { repository.searchResults.first() }
        // countyName "Park" fills the destination's first field, the coordinates [-110.5, 44.6]
        // become a lng/lat Point, and the item's name comes last.
        assertEquals(listOf(CarNavigationDestination("Park", Point.fromLngLat(-110.5, 44.6), "Bridge Bay")), results)
        assertEquals("bridge", runBlocking { repository.storedSearchText.first() })
        val variables = server.received.single().variables
        assertEquals("bridge", variables["query"])
        // The request asks for 25 entries whatever the text.
        assertEquals(25, (variables["entries"] as Number).toInt())
        // the box is around the centre that was set
        val southWest = (variables["bounds"] as Map<*, *>)["southWest"] as Map<*, *>
        val northEast = (variables["bounds"] as Map<*, *>)["northEast"] as Map<*, *>
        // Only strict containment of the centre is checked, so the box's size can change without
        // breaking this test.
        assertTrue((southWest["latitude"] as Number).toDouble() < 44.0 && 44.0 < (northEast["latitude"] as Number).toDouble())
        assertTrue((southWest["longitude"] as Number).toDouble() < -110.0 && -110.0 < (northEast["longitude"] as Number).toDouble())
    }

    @Test
    fun typingFastSendsOnlyTheLastTextAndBlankTextClearsTheResults() {
        server.respond("Search", """{"data":{"searchConnection":{"edges":[
            {"node":{"item":{"__typename":"GenericSearchItem","id":"p1","point":{"type":"Point","coordinates":[-110.5,44.6]},
              "onxType":null,"searchScopes":null,"identifiers":null,"richPlaceID":null,"name":"Bridge Bay",
              "photos":null,"geometry":null,"presentation":null},"about":null,"nearby":null,"countyName":null,"state":null}}]}}}""")

        // Three texts are given in quick succession within one scope, and only the last one is
        // sent to the server.
        val repository = searched {
            search("b")
            search("br")
            search("bridge")
        }
        assertEquals(listOf("bridge"), server.received.map { it.variables["query"] })
        assertEquals(1, runBlocking { repository.searchResults.first() }.size)

        // Text made only of spaces empties the results without a request: the received count stays
        // at 1.
        runBlocking { repository.search("  ") }
        assertTrue(runBlocking { repository.searchResults.first() }.isEmpty())
        assertEquals(1, server.received.size)
    }

    @Test
    fun aRefusedSearchFindsNothing() {
        // The response has an error and null data.
        server.respond("Search", """{"errors":[{"message":"search is down"}],"data":null}""")

        val repository = searched { search("bridge") }

        // The failure comes out as an empty list rather than an exception, after exactly one
        // request.
        assertTrue(runBlocking { repository.searchResults.first() }.isEmpty())
        assertEquals(1, server.received.size)
    }

    @Test
    fun theNearbyTrailsAreThoseOfTheSearchArea() {
        // The second place has a null route.
        server.respond("routeGeometryByCategory", """{"data":{"places":[
            {"__typename":"RichPlace","route":{"__typename":"HikeRoute","id":"r1","name":"Ridge Loop",
              "geometry":{"type":"LineString","coordinates":[[-110.1,44.1],[-110.2,44.2]]}}},
            {"__typename":"RichPlace","route":null}]}}""")
        // The shared scope is used because the flow is collected after this call returns.
        val repository = CarSearchRepositoryImpl(api, scope)

        repository.setNearbySearchArea(ONXEnvelope(ONXPoint(44.0, -110.5), ONXPoint(44.5, -110.0)))
        // take(2) collects the loading value and then the result, and the timeout keeps the test
        // from hanging if the second value never comes.
        val emitted = runBlocking { withTimeout(30_000) { repository.nearbyTrailsFlow.take(2).toList() } }

        // loading first, then the places' routes
        assertNull(emitted[0])
        val trails = emitted[1]!!
        assertEquals("Ridge Loop", trails[0].route!!.name)
        assertEquals(Point.fromLngLat(-110.1, 44.1), (trails[0].route!!.geometry as LineString).coordinates().first())
        // A place with a null route stays in the list with a null route, unlike the search's null
        // items, which are dropped.
        assertNull(trails[1].route)
        // The envelope's second point becomes the northEast corner, with its first argument as the
        // latitude, 44.5.
        val withinBounds = (server.received.single().variables["filter"] as Map<*, *>)["withinBounds"] as Map<*, *>
        assertEquals(44.5, ((withinBounds["northEast"] as Map<*, *>)["latitude"] as Number).toDouble(), 1e-9)
    }

    @Test
    fun aFailedTrailsRequestGivesNoTrails() {
        server.respond("routeGeometryByCategory", """{"errors":[{"message":"places are down"}],"data":null}""")
        val repository = CarSearchRepositoryImpl(api, scope)

        repository.setNearbySearchArea(ONXEnvelope(ONXPoint(44.0, -110.5), ONXPoint(44.5, -110.0)))
        // filterNotNull skips the loading null, so the first list seen is the outcome of the
        // failed request.
        val trails = runBlocking { withTimeout(30_000) { repository.nearbyTrailsFlow.filterNotNull().first() } }

        assertTrue(trails.isEmpty())
    }
}
