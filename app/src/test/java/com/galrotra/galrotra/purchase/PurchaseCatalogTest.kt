/*
 * Checks the local product catalog against the purchase experiments. A feature control served from
 * localhost switches the follow-up product selection on, and a repository built on it exposes the
 * experiment flags. The local products use case reads those flags to build the product list and
 * its template. The test waits for the flag to turn on before it invokes the use case, so the list
 * is built with the flag already set.
 */
package com.galrotra.galrotra.purchase

import com.galrotra.galrotra.purchase.data.PurchaseTemplate
import com.galrotra.galrotra.purchase.data.PurchaseTemplateType
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.purchase.data.useCases.GetLocalProductsUseCase
import com.galrotra.purchase.ProductTerm
import com.galrotra.purchase.Subscription
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Membership and purchase: the products this build (the hunt app) offers when the store gives
 * none, and the purchase experiments that shape them.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseCatalogTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs the experiments repository's work off the main thread. It is cancelled after each test
     * so that no collector outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun close() = scope.cancel()

    @Test
    fun theHuntAppOffersEliteAndPremiumWithTheirStoreEntries() {
        val featureControl = localhostFeatureControl(app, mapOf(PurchaseExperimentsRepository.FOLLOW_UP_PRODUCT_SELECTION to "on"))
        val experiments = PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(featureControl), scope)
        // The flag arrives asynchronously: first { it } suspends until the repository has emitted
        // true, and the wait runs through awaitOnMainLooper.
        assertEquals(true, awaitOnMainLooper { experiments.followUpProductSelection.first { it } })
        // Only the follow-up selection was served as on, so the Offroad Premium hiding flag stays
        // false.
        assertEquals(false, experiments.hideOffroadPremium.value)

        // The use case is invoked as a function, and the first value of its flow is a pair of
        // products and template. With no store data, the template is the UNKNOWN one.
        val (products, template) = awaitOnMainLooper { GetLocalProductsUseCase(app, experiments)().first() }
        assertEquals(PurchaseTemplate.fromType(PurchaseTemplateType.UNKNOWN), template)
        // There are four products: the two plain memberships first, then their auto-subscribe
        // versions, and each auto-subscribe entry carries a single SKU.
        assertEquals(listOf("Elite", "Premium", "Elite", "Premium"), products.map { it.name })
        assertEquals(
            listOf(
                listOf("hunt_elite_year", "hunt_elite_month"),
                listOf("hunt_premium_year"),
                listOf("hunt_elite_year_autosubscribe"),
                listOf("hunt_premium_year_autosubscribe"),
            ),
            products.map { product -> product.storeInfos.map { it.sku } },
        )
        // The first product is the plain Elite, whose yearly term is listed before the monthly
        // one.
        val elite = products.first()
        assertEquals(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE), elite.subscriptionType)
        assertEquals(listOf(ProductTerm.YEARLY, ProductTerm.MONTHLY), elite.storeInfos.map { it.term })
        assertEquals(listOf("Maps for every state"), elite.benefits)
        // Only the auto-renewing Elite is the best value
        assertEquals(listOf(false, false, true, false), products.map { it.isBestValueExperiment })
        // Prices shown before the store answers
        assertEquals("$99.99", PurchaseViewModel(app).nationwideYearAnnualPrice.value)
    }
}
