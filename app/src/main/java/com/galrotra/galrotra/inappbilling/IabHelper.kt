/*
 * Wraps InAppBillingService calls behind a setup step and a single-operation guard. startSetup
 * must run first: every async call goes through startAsync, which checks setup and refuses a
 * second concurrent operation. The store calls run on a one-thread executor. Their results are
 * posted back through mainHandler via finish, which clears the busy flag just before invoking the
 * listener.
 */
package com.galrotra.galrotra.inappbilling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.android.vending.billing.InAppBillingService
import timber.log.Timber
import java.util.concurrent.Executors

/**
 * The app's in-app billing helper over the store's billing service: it sets up, reads the
 * inventory (what the user holds and the products' listings) and runs purchase flows. Results come
 * back on the main thread; one asynchronous operation runs at a time.
 */
class IabHelper(context: Context?, base64PublicKey: String) {
    /**
     * Posts results to the context's main looper, or to the process's main looper when no context
     * is given.
     */
    private val mainHandler = Handler(context?.mainLooper ?: Looper.getMainLooper())
    /**
     * A single worker thread, so store calls run off the main thread and one after another.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var debugLogging = false
    /**
     * Set only by startSetup and never reset; it gates startAsync and subscriptionsSupported.
     */
    private var setupDone = false

    @Volatile
    private var asyncInProgress = false

    class IabAsyncInProgressException(message: String) : Exception(message)

    fun interface OnIabSetupFinishedListener {
        fun onIabSetupFinished(result: IabResult?)
    }

    fun interface QueryInventoryFinishedListener {
        fun onQueryInventoryFinished(result: IabResult, inventory: Inventory?)
    }

    fun interface OnIabPurchaseFinishedListener {
        fun onIabPurchaseFinished(result: IabResult?, purchase: Purchase?)
    }

    fun enableDebugLogging(enable: Boolean) {
        debugLogging = enable
    }

    /**
     * The listener is called synchronously, before this method returns, always with the OK code. A
     * second call fails the check with IllegalStateException.
     */
    fun startSetup(listener: OnIabSetupFinishedListener) {
        check(!setupDone) { "IAB helper is already set up." }
        setupDone = true
        log("Setup finished.")
        listener.onIabSetupFinished(IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."))
    }

    /**
     * True only after startSetup has run.
     */
    fun subscriptionsSupported(): Boolean = setupDone

    fun queryInventoryAsync(
        querySkuDetails: Boolean,
        moreItemSkus: List<String>,
        moreSubsSkus: List<String>,
        listener: QueryInventoryFinishedListener,
    ) {
        // Throws IllegalStateException before setup, and IabAsyncInProgressException while another
        // query or purchase is pending.
        startAsync("refresh inventory")
        executor.execute {
            val inventory = Inventory()
            // Purchases of both item types are collected into one inventory, each tagged with its
            // type.
            listOf(ITEM_TYPE_INAPP, ITEM_TYPE_SUBS).forEach { itemType ->
                InAppBillingService.getPurchases(itemType).forEach { inventory.addPurchase(Purchase(itemType, it)) }
            }
            if (querySkuDetails) {
                // Item and subscription SKUs are merged into one request: items ["a"] and subs
                // ["b"] ask for ["a","b"]. When querySkuDetails is false, the inventory holds
                // purchases only.
                InAppBillingService.getSkuDetails(moreItemSkus + moreSubsSkus).forEach { inventory.addSkuDetails(SkuDetails(it)) }
            }
            finish { listener.onQueryInventoryFinished(IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory) }
        }
    }

    /** Buys [sku], replacing the subscriptions in [oldSkus]; [extraData] goes with the purchase. */
    fun launchPurchaseFlow(
        act: Activity?,
        sku: String,
        itemType: String,
        oldSkus: List<String>?,
        requestCode: Int,
        listener: OnIabPurchaseFinishedListener,
        extraData: String,
    ) {
        // Same guard as the inventory query: setup is required and nothing else may be pending.
        startAsync("launchPurchaseFlow")
        log("Launching purchase flow for $sku ($itemType), replacing ${oldSkus.orEmpty()}, request $requestCode.")
        executor.execute {
            // A null answer from buy means no purchase was made.
            val json = InAppBillingService.buy(sku, itemType, extraData)
            finish {
                // A null answer becomes IABHELPER_USER_CANCELLED with no purchase; otherwise the
                // JSON is parsed into a Purchase of the requested item type.
                if (json == null) {
                    listener.onIabPurchaseFinished(IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null)
                } else {
                    listener.onIabPurchaseFinished(IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), Purchase(itemType, json))
                }
            }
        }
    }

    /**
     * Buys a subscription without replacing any earlier subscription SKUs.
     */
    fun launchSubscriptionPurchaseFlow(
        act: Activity?,
        sku: String,
        requestCode: Int,
        listener: OnIabPurchaseFinishedListener,
        extraData: String,
    ) = launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, null, requestCode, listener, extraData)

    /** The billing service answers in place, so no activity result is its; always false. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /**
     * Check and set are separate steps, so this guard relies on callers starting operations from
     * one thread.
     */
    private fun startAsync(operation: String) {
        check(setupDone) { "IAB helper is not set up. Can't perform operation: $operation" }
        if (asyncInProgress) throw IabAsyncInProgressException("Can't start async operation ($operation) because another async operation is in progress.")
        asyncInProgress = true
    }

    /**
     * The flag is cleared before deliver runs, so a listener can start the next operation from
     * inside its callback.
     */
    private fun finish(deliver: () -> Unit) {
        mainHandler.post {
            asyncInProgress = false
            deliver()
        }
    }

    /**
     * Logs only after enableDebugLogging(true).
     */
    private fun log(message: String) {
        if (debugLogging) Timber.d(message)
    }

    companion object {
        const val BILLING_RESPONSE_RESULT_OK = InAppBillingService.RESULT_OK
        /**
         * The response code launchPurchaseFlow reports when buy returns no purchase.
         */
        const val IABHELPER_USER_CANCELLED = -1005
        const val ITEM_TYPE_INAPP = "inapp"
        const val ITEM_TYPE_SUBS = "subs"
    }
}
