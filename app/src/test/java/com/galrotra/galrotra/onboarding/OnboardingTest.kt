package com.galrotra.galrotra.onboarding

import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.onboarding.usecase.FetchOnboardingPagesUseCase
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.OnboardingResponseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Onboarding: its pages fetched from the supergraph stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()
    private val fetchPages = FetchOnboardingPagesUseCase(Dispatchers.IO, OnboardingApiGraphQLClient(apolloClient))

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    @Test
    fun fetchesThePagesInTheServersOrderAndNoneWhenTheRequestFails() = runBlocking {
        server.respond(
            "onboardingResponse",
            """{"data":{"onboardingResponse":{"onboardingPages":[
                {"key":"trial_timeline","body":{"__typename":"OnboardingTrialTimeline","title":"Try it","ctaText":"Start","trialDays":7}},
                {"key":"welcome","body":null}],"pages":["trial_timeline","welcome"]}}}""",
        )
        val pages = fetchPages().pages!!
        assertEquals(listOf("trial_timeline", "welcome"), pages.map { it.key })
        assertEquals(OnboardingResponseQuery.OnOnboardingTrialTimeline("Try it", "Start", 7), pages[0].body?.onOnboardingTrialTimeline)
        assertEquals("onboardingResponse", server.received.last().operationName)

        server.respond("onboardingResponse", """{"errors":[{"message":"unavailable"}]}""")
        assertNull(fetchPages().pages)
    }
}
