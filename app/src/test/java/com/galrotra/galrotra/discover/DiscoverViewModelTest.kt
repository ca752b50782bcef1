/*
 * Runs DiscoverViewModel over a real RichContentRepository whose Apollo client talks to
 * GraphQLStandInServer, and checks the places the repository publishes and the variables the query
 * sent. Setting the point starts the request, and closestPlaces waits for the repository's value.
 * With no response registered, the request fails and an empty list is published.
 */
package com.galrotra.galrotra.discover

import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.discover.recycler.nearbytrail.Vehicle
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.stubs.graphql.GraphQLStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Discover: the rich content places closest to a point, from the supergraph, and the vehicle
 * types the trails are narrowed to.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverViewModelTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()
    private val repository = RichContentRepository(apolloClient)
    /**
     * The generated factory builds the view model straight from the repository, with no injection
     * involved.
     */
    private val viewModel = DiscoverViewModel_Factory.newInstance(repository)

    @After
    fun tearDown() {
        // The client is closed before the server it points at.
        apolloClient.close()
        server.close()
    }

    private fun closestPlaces(): List<String> {
        // Polls for up to 30 seconds, sleeping 20 ms between checks and idling the main looper so
        // values posted to the main thread get through; if nothing arrives, the !! below fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (repository.closestRichContentPlaces.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the place names are compared.
        return repository.closestRichContentPlaces.value!!.map { it.richContentPlaceModel.name }
    }

    @Test
    fun theClosestPlacesToAPointAreAsked() {
        server.respond(
            "byCategory",
            """{"data":{"places":[{"__typename":"RichPlace","id":"place-1","name":"Rubicon","category":"adventures","source":"s",
              "versionDate":"2024-01-01","route":null,"attachments":{"photos":[]},"attributes":{"dirtBike":true},
              "geometry":{"type":"Point","coordinates":[-120.1,39.0],"pointOnSurface":{"lat":39.0,"lon":-120.1}}}]}}"""
        )
        // The point with limit 5; the limit is read back as 5.0 in the parsed variables below.
        viewModel.setPointToQueryForClosestRoutes(ONXPoint(39.0, -120.0), 5)
        // The vehicle filter is kept by the view model and handed to the repository's rideTypes;
        // it does not appear in the query variables.
        viewModel.setFilteredTrailTypes(listOf(Vehicle.DIRT_BIKE))

        assertEquals(listOf("Rubicon"), closestPlaces())
        assertEquals(ONXPoint(39.0, -120.0), viewModel.currentClosestPoint.value)
        assertEquals(listOf(Vehicle.DIRT_BIKE), viewModel.filteredTrailTypes.value)
        assertEquals(listOf(Vehicle.DIRT_BIKE), repository.rideTypes)
        // single() also checks that exactly one request was sent.
        assertEquals(
            mapOf("filter" to mapOf("pointOnSurface" to mapOf("latitude" to 39.0, "longitude" to -120.0)), "limit" to 5.0),
            server.received.single().variables,
        )
    }

    @Test
    fun aFailedRequestLeavesNoPlaces() {
        // No response is registered for the operation, so the request fails.
        viewModel.setPointToQueryForClosestRoutes(ONXPoint(39.0, -120.0), 5)

        assertTrue(closestPlaces().isEmpty())
    }
}
