/*
 * Serves a canned SubscriptionOfferings response from a local GraphQL server and fetches it
 * through SupergraphClient. It then checks both the variables sent and the parsed tiers. The first
 * tier's SKU feeds a CompletedPurchase whose Moshi JSON is compared whole. PurchaseResult and
 * PurchaseData are each written to a Parcel and read back, and must come out equal. The server and
 * the Apollo client belong to the test and are closed after it.
 */
package com.galrotra.purchase

import android.os.Parcel
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.purchase.core.domain.CompletedPurchase
import com.galrotra.purchase.core.domain.PurchaseData
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation
import com.galrotra.supergraph.type.SupportedOfferTemplates
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Subscription offerings fetched through the supergraph client from the stand-in server, and the
 * purchase of one mapped to what is sent and handed between screens.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    /**
     * Round-trips a value through one Parcel: write, rewind, read, recycle.
     */
    private fun <T> parcelled(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        // Writing leaves the position at the end of the data, so without rewinding the read would
        // start past everything written.
        parcel.setDataPosition(0)
        // also recycles only after read has returned, so the value is fully built before the
        // parcel is released.
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun fetchesOfferingsAndMapsTheirPurchase() = runBlocking {
        server.respond(
            "SubscriptionOfferings",
            """{"data":{"subscriptionOfferings":{"tiers":[{"sku":"elite_yearly","name":"Elite","price":9999,"level":"ELITE","description":["Private land"],"badge":{"description":"Best value"},"trialTerm":{"unit":"DAY","amount":7},"term":{"amount":1,"unit":"YEAR"},"offerTag":null,"isDeferredPayment":false},null],"template":{"name":"CAROUSEL"}}}}"""
        )
        // The filter and its prompt location are both wrapped in Optional.present, so both levels
        // are sent and show up as nested maps in the recorded variables.
        val query = SubscriptionOfferingsQuery(Optional.present(SubscriptionOfferingFilter(Optional.present(SubscriptionOfferingPromptLocation.PICK_YOUR_PLAN))))
        val offerings = SupergraphClient(apolloClient, MemoryCacheFactory(), true, emptyList())
            .query(query).execute().dataOrThrow().subscriptionOfferings!!

        assertEquals(mapOf("filter" to mapOf("promptLocation" to "PICK_YOUR_PLAN")), server.received.last().variables)
        // The response lists two tiers, the second of them null. The tiers list and its entries
        // are nullable in the generated model, hence the !!.
        val tier = offerings.tiers!!.first()!!
        assertEquals(MembershipLevel.ELITE, tier.level)
        assertEquals(SubscriptionOfferingsQuery.TrialTerm(SubscriptionDurationUnit.DAY, 7), tier.trialTerm)
        assertNull(offerings.tiers!![1])
        // CAROUSEL comes back as UNKNOWN__, Apollo's value for a name the generated enum does not
        // have.
        assertEquals(SupportedOfferTemplates.UNKNOWN__, offerings.template?.name)

        // The SKU of the parsed tier becomes the product code, which ties the purchase to the
        // fetched offering.
        val purchase = CompletedPurchase(purchaseToken = "token-1", productCode = tier.sku!!, packageName = "com.galrotra.galrotra", orderId = "GPA.1")
        // receipt_upload and trial_autosubscribe_enabled are not passed to the constructor, and
        // both serialize as false.
        assertEquals(
            """{"type":"google","data":{"purchase_token":"token-1","product_code":"elite_yearly","package_name":"com.galrotra.galrotra","order_id":"GPA.1","receipt_upload":false,"trial_autosubscribe_enabled":false}}""",
            purchase.toJson(Moshi.Builder().build()),
        )
        // An unpaid result stays unpaid on the other side of the parcel
        val result = PurchaseResult(false, null, "pending", Subscription.Level.ELITE, true, Subscription.Vertical.Hunt, ProductTerm.YEARLY)
        // Equality after the round trip needs every field, the nulls included, to be written and
        // read in the same order.
        assertEquals(result, parcelled({ result.writeToParcel(it, 0) }, PurchaseResult.CREATOR::createFromParcel))
        val data = PurchaseData(null)
        assertEquals(data, parcelled({ data.writeToParcel(it, 0) }, PurchaseData.CREATOR::createFromParcel))
    }
}
