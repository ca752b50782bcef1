/*
 * Runs generated queries through SupergraphClient and mutations through the bare ApolloClient,
 * against a local GraphQL server. Each operation is checked from both ends: the variables map the
 * server records, and the models parsed from a canned response. The cases cover an input filter, a
 * GeoJSON point scalar, a fragment with inline type conditions, a date-time scalar inside an input
 * list, and an enum value the client does not know. Each test gets its own server and client,
 * closed after it.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.FloatFilter
import com.galrotra.supergraph.type.OffroadRouteFilter
import com.galrotra.supergraph.type.PeakFilter
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.TrailcamNoteInput
import com.mapbox.geojson.Point
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The generated operations, through the supergraph's Apollo client against the stand-in server:
 * variables as the server receives them, responses parsed into the generated models.
 */
@RunWith(RobolectricTestRunner::class)
class SupergraphOperationsTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    @Test
    fun queryWithAnInputFilterParsesTheCustomPointScalar() = runBlocking {
        server.respond(
            "peakDetailsQueryById",
            """{"data":{"peaks":[{"id":"peak-1","location":{"type":"Point","coordinates":[-105.6,40.25]},"name":"Longs Peak"}]}}"""
        )
        val client = SupergraphClient(apolloClient, MemoryCacheFactory(), true, emptyList())

        // Only id is present in PeakFilter, so the filter goes out with that one key and nothing
        // else.
        val data = client.query(PeakDetailsQueryByIdQuery(PeakFilter(id = Optional.present("peak-1")))).execute().dataOrThrow()

        // GeoJSON coordinates are longitude then latitude, so [-105.6, 40.25] becomes
        // fromLngLat(-105.6, 40.25). The lists are compared by their string forms.
        assertEquals(listOf(PeakDetailsQueryByIdQuery.Peak("peak-1", Point.fromLngLat(-105.6, 40.25), "Longs Peak")).toString(), data.peaks.toString())
        assertEquals(mapOf("filter" to mapOf("id" to "peak-1")), server.received.single().variables)
    }

    @Test
    fun queryWithAFragmentParsesItsInlineFragmentsAndScalars() = runBlocking {
        server.respond(
            "offroadRoutesByAmenity",
            """{"data":{"offroadRoutes":[{"richPlace":{"__typename":"RichPlace","id":"place-1","name":"Rubicon","category":"adventures",
              "route":{"__typename":"OffroadRoute","id":"route-1","identifiers":["ident-1"],"name":"Rubicon Trail","promotionReasons":["RECOMMENDED"],
                "location":{"type":"Point","coordinates":[-120.1,39.0]},"length":35000.0,"pathKind":"ROAD","extent":[-120.2,38.9,-120.0,39.1],
                "elevationGain":900.0,"elevationLoss":850.0,"near":[{"name":"Tahoma","state":{"abbreviation":"CA"}}],"photos":[{"contentUrl":"https://photos/1.jpg"}]},
              "attributes":{"technicalRating":8,"lengthInMeters":35000.0},"geometry":{"pointOnSurface":{"lat":39.0,"lon":-120.1}},"attachments":{"photos":[]}}}]}}"""
        )
        val client = SupergraphClient(apolloClient, MemoryCacheFactory(), true, emptyList())
        // The nested filter sends only length.gte. Every other filter field stays absent and is
        // left out of the variables.
        val query = OffroadRoutesByAmenityQuery(
            Optional.present(OffroadRouteFilter(length = Optional.present(FloatFilter(gte = Optional.present(1000.0))))),
            Optional.present(5),
        )

        // richContentPlacePreview is the fragment's view of the place, which the following checks
        // read.
        val preview = client.query(query).execute().dataOrThrow().offroadRoutes.single().richPlace!!.richContentPlacePreview

        // The limit of 5 is recorded as 5.0, since the recorded variables hold numbers as doubles.
        assertEquals(mapOf("filter" to mapOf("length" to mapOf("gte" to 1000.0)), "limit" to 5.0), server.received.last().variables)
        val route = preview.route!!
        assertEquals(Point.fromLngLat(-120.1, 39.0), route.location)
        // __typename OffroadRoute fills onOffroadRoute, which holds just the id, and leaves
        // onSnowRoute null.
        assertEquals(RichContentPlacePreview.OnOffroadRoute("route-1"), route.onOffroadRoute)
        assertNull(route.onSnowRoute)
        assertEquals(listOf(RoutePromotionReason.RECOMMENDED), route.promotionReasons)
        assertEquals("Tahoma", route.near?.single()?.name)
        assertEquals(8, preview.attributes.technicalRating)
    }

    @Test
    fun mutationSendsInputObjectsWithTimeScalarsAndLeavesAbsentFieldsOut() = runBlocking {
        server.respond("replaceTrailCameraNotes", """{"data":{"replaceTrailCameraNotes":{"status":"ACCEPTED"}}}""")
        // The time carries a -06:00 offset, which the assertion below expects to reach the server
        // unchanged.
        val createdAt = ZonedDateTime.parse("2024-10-05T06:45:00-06:00")
        val mutation = ReplaceTrailCameraNotesMutation(
            "cam-7",
            listOf(TrailcamNoteInput(content = Optional.present("Moved to the ridge"), createdAt = Optional.present(createdAt)), null),
        )

        val data = apolloClient.mutation(mutation).execute().dataOrThrow()

        assertEquals(CommandStatus.ACCEPTED, data.replaceTrailCameraNotes?.status)
        // The date-time goes out with its original offset, not converted to UTC.
        assertEquals(
            mapOf(
                "trailCameraId" to "cam-7",
                "notes" to listOf(mapOf("content" to "Moved to the ridge", "createdAt" to "2024-10-05T06:45:00-06:00"), null),
            ),
            server.received.single().variables,
        )
    }

    @Test
    fun anUnknownEnumValueParsesAsUnknown() = runBlocking {
        // REJECTED is not a CommandStatus value the client knows, so it parses as UNKNOWN__ rather
        // than failing.
        server.respond("HardDeleteTrailCamera", """{"data":{"hardDeleteTrailCamera":{"status":"REJECTED"}}}""")

        val data = apolloClient.mutation(HardDeleteTrailCameraMutation("cam-7")).execute().dataOrThrow()

        assertEquals(CommandStatus.UNKNOWN__, data.hardDeleteTrailCamera?.status)
    }
}
