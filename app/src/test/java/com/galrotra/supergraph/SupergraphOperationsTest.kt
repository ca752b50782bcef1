package com.galrotra.supergraph

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.PeakFilter
import com.galrotra.supergraph.type.TrailcamNoteInput
import com.mapbox.geojson.Point
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

        val data = client.query(PeakDetailsQueryByIdQuery(PeakFilter(id = Optional.present("peak-1")))).execute().dataOrThrow()

        assertEquals(listOf(PeakDetailsQueryByIdQuery.Peak("peak-1", Point.fromLngLat(-105.6, 40.25), "Longs Peak")).toString(), data.peaks.toString())
        assertEquals(mapOf("filter" to mapOf("id" to "peak-1")), server.received.single().variables)
    }

    @Test
    fun mutationSendsInputObjectsWithTimeScalarsAndLeavesAbsentFieldsOut() = runBlocking {
        server.respond("replaceTrailCameraNotes", """{"data":{"replaceTrailCameraNotes":{"status":"ACCEPTED"}}}""")
        val createdAt = ZonedDateTime.parse("2024-10-05T06:45:00-06:00")
        val mutation = ReplaceTrailCameraNotesMutation(
            "cam-7",
            listOf(TrailcamNoteInput(content = Optional.present("Moved to the ridge"), createdAt = Optional.present(createdAt)), null),
        )

        val data = apolloClient.mutation(mutation).execute().dataOrThrow()

        assertEquals(CommandStatus.ACCEPTED, data.replaceTrailCameraNotes?.status)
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
        server.respond("HardDeleteTrailCamera", """{"data":{"hardDeleteTrailCamera":{"status":"REJECTED"}}}""")

        val data = apolloClient.mutation(HardDeleteTrailCameraMutation("cam-7")).execute().dataOrThrow()

        assertEquals(CommandStatus.UNKNOWN__, data.hardDeleteTrailCamera?.status)
    }
}
