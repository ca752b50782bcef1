/*
 * Drives subscription purchases and inventory queries through IabHelper against
 * InAppBillingService, whose products, one-purchase approvals and reset the test controls. The
 * await helper turns the helper's callbacks into return values by idling the main looper until a
 * callback fires. The After method resets the service so that products and approvals from one test
 * do not carry into the next.
 */
package com.galrotra.galrotra.inappbilling

import android.os.Looper
import com.android.vending.billing.InAppBillingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * In-app billing through the app's helper on the billing stand-in: a purchase fails (cancelled)
 * and the inventory stays unpaid unless the test itself lets the purchase through.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Setup starts when the helper is built, with an empty listener; the tests then use the helper
     * without waiting for setup to report.
     */
    private val helper = IabHelper(RuntimeEnvironment.getApplication(), "key").apply {
        startSetup { }
    }

    @After
    fun reset() = InAppBillingService.reset()

    /**
     * Turns a callback call into a blocking one. The block gets a callback that stores the value,
     * and the main looper is idled every 5 ms until the value arrives or 30 seconds pass. The NONE
     * sentinel, not null, marks "no answer yet", because a callback may deliver null.
     */
    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        var value: Any? = NONE
        block { value = it }
        val deadline = System.currentTimeMillis() + 30_000
        while (value === NONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Returns the result and purchase pair from the listener; either one may be null.
     */
    private fun purchase(sku: String): Pair<IabResult?, Purchase?> =
        await { done -> helper.launchSubscriptionPurchaseFlow(null, sku, 3, { result, purchase -> done(result to purchase) }, "user-1") }

    /**
     * The inventory from the callback is forced non-null with !!, so a null inventory fails the
     * test here.
     */
    private fun inventory(): Inventory =
        await { done -> helper.queryInventoryAsync(true, emptyList(), listOf("elite_yearly"), { _, inventory -> done(inventory!!) }) }

    @Test
    fun aPurchaseFailsUnlessTheTestLetsItThrough() {
        InAppBillingService.addProduct("elite_yearly", "$99.99", 99_990_000)

        // With no approval set, the purchase reports the user-cancelled response and no purchase.
        val (cancelled, none) = purchase("elite_yearly")
        assertEquals(IabHelper.IABHELPER_USER_CANCELLED, cancelled!!.response)
        assertTrue(cancelled.isFailure)
        assertNull(none)
        assertFalse(inventory().hasPurchase("elite_yearly"))
        assertEquals("$99.99", inventory().getSkuDetails("elite_yearly").price)

        // Lets only the next purchase of this SKU through; the last assert of this test checks
        // that a later one gets no purchase.
        InAppBillingService.approveNextPurchase("elite_yearly")
        val (ok, bought) = purchase("elite_yearly")
        assertTrue(ok!!.isSuccess)
        assertEquals("elite_yearly", bought!!.sku)
        assertTrue(inventory().getPurchase("elite_yearly").isAutoRenewing)
        assertEquals(listOf("elite_yearly"), inventory().currentGooglePlaySubscriptions.map { it.sku })
        // The approval was for one purchase only
        assertNull(purchase("elite_yearly").second)
    }

    /**
     * The first flow is never completed, so the second launch throws IabAsyncInProgressException
     * while the first is still pending.
     */
    @Test(expected = IabHelper.IabAsyncInProgressException::class)
    fun oneOperationAtATime() {
        helper.launchSubscriptionPurchaseFlow(null, "elite_yearly", 3, { _, _ -> }, "user-1")
        helper.launchSubscriptionPurchaseFlow(null, "elite_yearly", 3, { _, _ -> }, "user-1")
    }

    private companion object {
        val NONE = Any()
    }
}
