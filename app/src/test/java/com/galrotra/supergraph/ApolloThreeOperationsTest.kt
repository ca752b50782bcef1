/*
 * Registers one canned response per operation name, runs four generated operations through a plain
 * ApolloClient, and checks the parsed fields and the variables the server recorded. The responses
 * are registered in a different order from the one the operations run in. The recorded variables
 * follow the run order.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.stubs.graphql.GraphQLStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's Apollo 3 operations, on Apollo 4: their variables go out and their answers are read. */
class ApolloThreeOperationsTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    @Test
    fun aCameraPhotoCountTheOnboardingResultAGuideAndTheFavoritesGoOutAndComeBack() = runBlocking {
        server.respond("getTrailCameraPhotosCount", """{"data":{"trailCamera":{"photos":{"totalCount":12},"id":"cam-1","__typename":"Trailcam"}}}""")
        server.respond("OnboardingComplete", """{"data":{"createOnboardingResult":{"onboardingComplete":true}}}""")
        server.respond(
            "allFavoriteIds",
            """{"data":{"favoriteConnection":{"edges":[{"node":{"entity":{"__typename":"HikeRoute","id":"r-1","name":"Lake loop"}}}]}}}"""
        )
        server.respond(
            "skiTourGuideDetailsById",
            """{"data":{"guides":[{"id":"g-1","coverPhoto":{"__typename":"Photo","id":"p-1","caption":"Ridge","contentUrl":"https://example.invalid/p.jpg"},
              "description":null,"name":"Tetons","publisher":{"description":null,"logo":null,"name":"Guides Inc","url":null},"url":null}]}}"""
        )

        val count = apolloClient.query(GetTrailCameraPhotosCountQuery("cam-1")).execute().dataOrThrow()
        val done = apolloClient.mutation(OnboardingCompleteMutation("device-1", true)).execute().dataOrThrow()
        val guide = apolloClient.query(SkiTourGuideDetailsByIdQuery("g-1")).execute().dataOrThrow().guides.single()!!
        // The limit is wrapped in Optional.present so it is sent. The entity's __typename
        // HikeRoute decides which type-specific part gets filled.
        val favorite = apolloClient.query(AllFavoriteIdsQuery(Optional.present(5))).execute().dataOrThrow().favoriteConnection!!.edges.single()!!.node!!.entity

        assertEquals(12, count.trailCamera.photos?.totalCount)
        assertEquals(true, done.createOnboardingResult.onboardingComplete)
        // onBikeRoute is null because the entity's type is HikeRoute, not a bike route.
        assertEquals(listOf("r-1", "Lake loop", null), listOf(favorite.id, favorite.onHikeRoute?.name, favorite.onBikeRoute))
        // The cover photo's caption is read through its backcountryPhotoModel fragment, which the
        // response fills for the Photo type.
        assertEquals(listOf("Tetons", "Ridge", "Guides Inc"), listOf(guide.name, guide.coverPhoto?.backcountryPhotoModel?.caption, guide.publisher?.name))
        // The recorded variables hold numbers as doubles, so the limit of 5 reads as 5.0. The list
        // is in execution order, with the guide before the favorites.
        assertEquals(
            listOf(mapOf("trailCameraId" to "cam-1"), mapOf("deviceId" to "device-1", "result" to true), mapOf("id" to "g-1"), mapOf("limit" to 5.0)),
            server.received.map { it.variables },
        )
    }
}
