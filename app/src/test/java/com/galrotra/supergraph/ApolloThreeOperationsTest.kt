package com.galrotra.supergraph

import com.apollographql.apollo.ApolloClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The first commit's Apollo 3 operations, on Apollo 4: their variables go out and their answers are read. */
class ApolloThreeOperationsTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    @Test
    fun aCameraPhotoCountAndTheOnboardingResultGoOutAndComeBack() = runBlocking {
        server.respond("getTrailCameraPhotosCount", """{"data":{"trailCamera":{"photos":{"totalCount":12},"id":"cam-1","__typename":"Trailcam"}}}""")
        server.respond("OnboardingComplete", """{"data":{"createOnboardingResult":{"onboardingComplete":true}}}""")

        val count = apolloClient.query(GetTrailCameraPhotosCountQuery("cam-1")).execute().dataOrThrow()
        val done = apolloClient.mutation(OnboardingCompleteMutation("device-1", true)).execute().dataOrThrow()

        assertEquals(12, count.trailCamera.photos?.totalCount)
        assertEquals(true, done.createOnboardingResult.onboardingComplete)
        assertEquals(listOf(mapOf("trailCameraId" to "cam-1"), mapOf("deviceId" to "device-1", "result" to true)), server.received.map { it.variables })
    }
}
