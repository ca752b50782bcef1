/*
 * Drives the onboarding use cases directly against local servers and feature flags, without any
 * screen. Page fetching runs from FetchOnboardingPagesUseCase through the Apollo client to
 * GraphQLStandInServer, whose canned JSON sets up both the success case and the error case. The
 * purchase-button cases build a PurchaseExperimentsRepository from local feature control with one
 * flag set. They wait until the repository's matching flow turns true before asking
 * OnboardingPurchaseButtonStateUseCase for its texts. The server, client and scope are fields, and
 * each is closed after every test.
 */
package com.galrotra.galrotra.onboarding

import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig.Companion.SecondaryButtonPosition
import com.galrotra.galrotra.onboarding.usecase.FetchOnboardingPagesUseCase
import com.galrotra.galrotra.onboarding.usecase.OnboardingPurchaseButtonStateUseCase
import com.galrotra.galrotra.onboarding.usecase.SecondaryPurchaseButtonResult
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.purchase.data.useCases.GetLocalProductsUseCase
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Onboarding: its pages fetched from the supergraph stand-in, and the auto-subscribe page's
 * purchase buttons as the purchase experiments shape them.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()
    /**
     * Runs the fetch on the IO dispatcher; the test calls it inside runBlocking, so each call
     * returns only once the server has answered.
     */
    private val fetchPages = FetchOnboardingPagesUseCase(Dispatchers.IO, OnboardingApiGraphQLClient(apolloClient))

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Handed to every PurchaseExperimentsRepository; cancelled in tearDown, so anything launched
     * in it ends with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        // The scope is cancelled first, so nothing started in it is still using the client or the
        // server when they close.
        scope.cancel()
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
        // pages!! fails the test if a successful answer produced no list; the keys must come back
        // in the server's order.
        val pages = fetchPages().pages!!
        assertEquals(listOf("trial_timeline", "welcome"), pages.map { it.key })
        // The first page's body is matched through its inline fragment for the timeline type, and
        // all three of its fields must come through.
        assertEquals(OnboardingResponseQuery.OnOnboardingTrialTimeline("Try it", "Start", 7), pages[0].body?.onOnboardingTrialTimeline)
        assertEquals("onboardingResponse", server.received.last().operationName)

        // Setting a new answer for the same operation makes the next fetch meet a GraphQL error;
        // the use case then reports null pages, and the test requires that it does not throw.
        server.respond("onboardingResponse", """{"errors":[{"message":"unavailable"}]}""")
        assertNull(fetchPages().pages)
    }

    /** The buttons with one experiment on, once its flag is fetched. */
    private fun buttons(flag: String): OnboardingPurchaseButtonStateUseCase {
        // Only the one named flag is set, to on.
        val experiments = PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(localhostFeatureControl(app, mapOf(flag to "on"))), scope)
        // Picks the flow that must turn true for this flag; any flag other than the transparency
        // one is read through followUpProductSelection.
        val on = if (flag == PurchaseExperimentsRepository.AUTOSUBSCRIBE_TRANSPARENCY) experiments.asTransparency else experiments.followUpProductSelection
        // Blocks until the flow emits true, so the use case built next sees the experiment already
        // on.
        awaitOnMainLooper { on.first { it } }
        return OnboardingPurchaseButtonStateUseCase(app, experiments)
    }

    @Test
    fun thePurchaseButtonFollowsTheExperimentsAndTheSecondButtonItsPosition() {
        // The baseline repository: the only flag set is HIDE_OFFROAD_PREMIUM, and it is set to
        // off.
        val none = PurchaseExperimentsRepository(
            FetchOnOffTreatmentUseCase(localhostFeatureControl(app, mapOf(PurchaseExperimentsRepository.HIDE_OFFROAD_PREMIUM to "off"))), scope,
        )
        // Takes the first product in the first list that the local products flow emits; the free
        // trial period of that product's first store entry goes into the state and gives the 7
        // days in the texts below.
        val elite = awaitOnMainLooper { GetLocalProductsUseCase(app, none)().first() }.first.first()
        val state = AutoSubscribeState(elite, elite.storeInfos.first().freeTrialPeriod)

        // showBottomSheet changes the text only where the follow-up experiment is on, as the two
        // follow-up checks show; the other cases are checked with it false.
        assertEquals("Try free for 7 days", OnboardingPurchaseButtonStateUseCase(app, none).getPurchaseButtonText(state, showBottomSheet = false))
        assertEquals("Continue with Elite", buttons(PurchaseExperimentsRepository.AUTOSUBSCRIBE_TRANSPARENCY).getPurchaseButtonText(state, false))
        val followUp = buttons(PurchaseExperimentsRepository.FOLLOW_UP_PRODUCT_SELECTION)
        assertEquals("Choose a plan", followUp.getPurchaseButtonText(state, showBottomSheet = false))
        assertEquals("Start Elite free for 7 days", followUp.getPurchaseButtonText(state, showBottomSheet = true))

        // The result holds the label on one side only: an upper button gives (null, config), and
        // the same config moved to LOWER gives ("Maybe later", null).
        val upper = SecondaryButtonConfig("Maybe later", SecondaryButtonPosition.UPPER)
        assertEquals(SecondaryPurchaseButtonResult(null, upper), followUp.getSecondaryPurchaseButtonResult(upper))
        assertEquals(
            SecondaryPurchaseButtonResult("Maybe later", null),
            followUp.getSecondaryPurchaseButtonResult(upper.copy(position = SecondaryButtonPosition.LOWER)),
        )
    }
}
