/*
 * Runs in-app subscription billing from a headless Fragment whose host activity must implement
 * OnPurchaseHelperInteractionListener. When the activity is created, it builds the public key from
 * string resources and starts one IabHelper for purchases. A second IabHelper loads owned
 * purchases and SKU details into the shared inventory field and then notifies the registered
 * inventory listener. startPurchase picks the hunt or offroad flow through isHunt, isOffroad and
 * isBackcountry, works out which owned auto-renewing SKUs to replace, and launches the purchase
 * with this fragment as callback. The host forwards activity results through handleActivityResult,
 * and onIabPurchaseFinished then sends marketing events, clears the companion's remembered names
 * and reports success to the host.
 */
package com.galrotra.galrotra.purchase

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.purchase.Subscription
import com.galrotra.galrotra.inappbilling.IabException
import com.galrotra.galrotra.inappbilling.IabHelper
import com.galrotra.galrotra.inappbilling.IabResult
import com.galrotra.galrotra.inappbilling.Inventory
import com.galrotra.galrotra.inappbilling.Purchase
import com.galrotra.galrotra.inappbilling.SkuDetails
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isHunt
import com.galrotra.galrotra.utils.isOffroad
import com.raizlabs.android.dbflow.sql.language.Select

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import javax.inject.Inject

import galrotra.hunt.BuildConfig
import galrotra.hunt.R

import timber.log.Timber

/**
 * getInstance does not add a new instance, so the caller must commit it under TAG; otherwise later
 * getInstance calls create yet another fragment.
 */
class PurchaseHelper : Fragment(), IabHelper.OnIabPurchaseFinishedListener {
    @Inject
    lateinit var viewerRepository: ViewerRepository

    // The helper object
    private var mHelper: IabHelper? = null
    /**
     * Set only by a successful inventory query. Until then getItemForSkuId returns null and
     * inventoryHasSku returns false.
     */
    private var inventory: Inventory? = null
    private var inventoryListener: OnInventoryLoadedListener? = null
    private var interactionListener: OnPurchaseHelperInteractionListener? = null

    // A quiet inventory query listener that stores inventory and notifies that it is ready
    private val mGotInventoryListener = IabHelper.QueryInventoryFinishedListener { result, inventory: Inventory? ->
        if (result.isFailure) {
            complain("Failed to query inventory: $result")
        }
        // The inventory is stored before the listener runs, so the listener can already call
        // getItemForSkuId.
        if (result.isSuccess) {
            this.inventory = inventory
            this.inventory?.let {
                // A listener set after the query finishes misses this notification, because
                // nothing re-sends it.
                inventoryListener?.onInventoryLoaded(it)
            }
        }
    }

    interface OnPurchaseHelperInteractionListener {
        fun onPlayStoreSuccess(purchase: Purchase)
    }

    /**
     * The four parts are joined in onActivityCreated to form the key given to both helpers.
     */
    private fun getPart1() = getString(R.string.public_key_1)
    private fun getPart2() = getString(R.string.public_key_2)
    private fun getPart3() = getString(R.string.public_key_3)
    private fun getPart4() = getString(R.string.public_key_4)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens first so viewerRepository is ready before any purchase flow or
        // purchase callback reads it.
        requireActivity().application.getApiComponent().inject(this)
        if (context is OnPurchaseHelperInteractionListener) {
            interactionListener = context
        } else {
            // A host without the listener fails at attach time, rather than silently missing
            // onPlayStoreSuccess later.
            throw RuntimeException("$context must implement OnPurchaseHelperInteractionListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Skip billing setup on emulators
        if (Build.MODEL.lowercase(Locale.getDefault()).contains("sdk")) {
            Timber.d("Could not enable on Emulator")
            // Returning here leaves mHelper null, so startPurchase reports subscriptions as
            // unsupported and handleActivityResult does nothing.
            return
        }

        // The key is stored in four parts; the second and fourth are reversed
        val publicKey = "${getPart1()}${getPart2().reversed()}${getPart3()}${getPart4().reversed()}"

        // mHelper drives purchase flows and activity results. Its setup is asynchronous, and a
        // null or successful result needs no action.
        mHelper = IabHelper(context, publicKey)
        mHelper?.let { helper ->
            helper.enableDebugLogging(true)
            helper.startSetup { result ->
                if (result == null || result.isSuccess) {
                    return@startSetup
                }
                complain("Problem setting up in-app billing: $result")
            }
        }
        // The inventory query uses its own helper and runs whatever the outcome of mHelper's
        // setup.
        doInventoryQuery(publicKey)
    }

    private fun doInventoryQuery(publicKeyString: String) {
        context?.let { context ->
            val inventoryHelper = IabHelper(context, publicKeyString)
            inventoryHelper.enableDebugLogging(true)
            inventoryHelper.startSetup { result ->
                if (!isAdded) {
                    // If we don't check this it will crash because we may not have an Activity
                    // if it takes too long to load
                    return@startSetup
                }
                // A null setup result is ignored, so the inventory stays unloaded and no listener
                // is called.
                if (result != null) {
                    if (result.isSuccess) {
                        // Asks for every SKU from getAllSkusForInventoryCheck and delivers the
                        // result to mGotInventoryListener, which fills the inventory.
                        inventoryHelper.queryInventoryAsync(true, emptyList(), AppConstants.PurchaseType.getAllSkusForInventoryCheck(), mGotInventoryListener)
                    } else {
                        complain("Problem setting up in-app billing: $result")
                    }
                }
            }
        }
    }

    /**
     * The host activity's results must be forwarded here for mHelper to finish a launched flow and
     * call onIabPurchaseFinished.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult($requestCode, $resultCode, $data)")
        // Pass on the activity result to the helper for handling
        mHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    fun setInventoryListener(inventoryLoadedListener: OnInventoryLoadedListener) {
        this.inventoryListener = inventoryLoadedListener
    }

    fun interface OnInventoryLoadedListener {
        fun onInventoryLoaded(inventory: Inventory)
    }

    companion object {
        val TAG = "PurchaseHelper"
        /**
         * Held in the companion, so the pending product name outlives any one fragment instance
         * until cleanupTemporaryData resets it.
         */
        private var lastPurchasedProductName: String? = null
        /**
         * Public to read, but set only by startHuntPurchase and cleared by cleanupTemporaryData.
         */
        var lastPurchasedStateName: String? = null
            private set
        val YEARLY_SKU = AppConstants.PurchaseType.ELITE_YEARLY.sku
        val MONTHLY_SKU = AppConstants.PurchaseType.ELITE_MONTHLY.sku
        val SINGLE_STATE_SKU = AppConstants.PurchaseType.SINGLE_STATE_YEARLY.sku

        /**
         * Returns the fragment already registered under TAG, or else a new one that is not yet
         * attached.
         */
        fun getInstance(manager: FragmentManager): PurchaseHelper {
            return manager.findFragmentByTag(TAG) as? PurchaseHelper ?: newInstance()
        }

        private fun newInstance(): PurchaseHelper {
            PurchaseHelper().let { helper ->
                return helper
            }
        }
    }

    override fun onIabPurchaseFinished(result: IabResult?, purchase: Purchase?) {
        Timber.d("Purchase finished: $result, purchase: $purchase")

        // With mHelper null no flow can have been launched from startPurchase, so the callback is
        // ignored.
        if (mHelper == null) return

        // If they abandoned the purchase, log it (-1005: user cancelled)
        if (result?.response == -1005) {
            // Falls back to "Unknown" when no product name is remembered, for example after
            // cleanupTemporaryData has already run.
            MarketingEvent.AbandonedPurchase(lastPurchasedProductName ?: "Unknown").send()
        }

        // Both early exits clear the remembered names, so a later purchase cannot send them by
        // mistake.
        if (result?.isFailure == true) {
            complain("Error purchasing: $result")
            cleanupTemporaryData()
            return
        }
        // verifyDeveloperPayload rejects only a null purchase, so a non-failure result with no
        // purchase stops here.
        if (!verifyDeveloperPayload(purchase)) {
            complain("Error purchasing. Authenticity verification failed.")
            cleanupTemporaryData()
            return
        }

        Timber.d("Purchase ${purchase?.orderId} Successful.")

        if (purchase == null) newPurchaseIsNull()

        purchase?.run {
            // The SKU is looked up in the inventory loaded at startup. A SKU missing from it makes
            // the Single fail instead of sending the event.
            val customResponseFacebook = Single.create<SkuDetails> {
                val itemSku = getItemForSkuId(sku)
                if (itemSku != null) {
                    it.onSuccess(itemSku)
                } else {
                    it.onError(Throwable("Product not found"))
                }
            }

            // Runs on the io scheduler and is not awaited, so onPlayStoreSuccess below can fire
            // before the event is sent. On lookup error the names are not cleared.
            customResponseFacebook
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { skuDetails ->
                        if (BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)) {
                            // A state name is attached only for SINGLE_STATE_SKU. For example,
                            // buying MONTHLY_SKU sends null even if a state name was remembered.
                            val stateName =
                                if (skuDetails.sku == SINGLE_STATE_SKU) {
                                    lastPurchasedStateName
                                } else {
                                    null
                                }
                            // A missing viewer subject or email is sent as an empty string.
                            val purchaseDetails = PurchaseDetails(skuDetails, purchase, stateName, viewerRepository.viewer.subject.orEmpty(), viewerRepository.viewer.email.orEmpty())
                            MarketingEvent.PurchasedProduct(purchaseDetails).send()
                        }
                        cleanupTemporaryData()
                    },
                    onError = {
                        complain(it.message ?: "Facebook purchase log error")
                    }
                )
            interactionListener?.onPlayStoreSuccess(purchase)
        }
    }

    /**
     * Resets both companion fields, which are shared across all instances.
     */
    internal fun cleanupTemporaryData() {
        lastPurchasedProductName = null
        lastPurchasedStateName = null
    }

    /**
     * stateName matters only in the hunt flow, which remembers it for the single-state purchase
     * event.
     */
    fun startPurchase(sku: String, stateName: String? = null) {
        // Also fails when mHelper is null, as on emulators where setup is skipped.
        if (mHelper?.subscriptionsSupported() != true) {
            complain("Subscriptions not supported on your device yet. Sorry!")
            return
        }
        mHelper?.let { helper ->
            try {
                // If none of the flavor checks match, nothing is launched and nothing is logged.
                when {
                    isHunt() -> startHuntPurchase(helper, sku, stateName)
                    isOffroad() || isBackcountry() -> startOffroadPurchase(helper, sku)
                }
            } catch (e: IabHelper.IabAsyncInProgressException) {
                complain("Error launching purchase flow. Another async operation in progress.")
            }
        }
    }

    // Skus replaced by an elite yearly purchase, limited to those the user holds
    private val skusToReplaceForNationwideYearly by lazy {
        val yearlySkus = mutableListOf<String>()
        yearlySkus.add(MONTHLY_SKU)

        // Include mapping for legacy purchase
        val legacyProductName = getString(R.string.nationwide_legacy_monthly)
        // An empty resource adds no legacy SKU.
        if (legacyProductName.isNotEmpty()) yearlySkus.add(legacyProductName)

        // Keeps only SKUs the user holds with an auto-renewing purchase. For example, an
        // auto-renewing MONTHLY_SKU alone yields [MONTHLY_SKU].
        yearlySkus.filter { inventoryHasSku(it) }
    }

    // Skus replaced by an elite monthly purchase, limited to those the user holds
    private val skusToReplaceForNationwideMonthly by lazy {
        val monthlySkus = mutableListOf<String>()
        // Starts from the yearly SKU plus every legacy yearly SKU in the resource array, then
        // keeps only those held and auto-renewing.
        monthlySkus.add(YEARLY_SKU)

        // Include mapping for legacy purchase
        monthlySkus.addAll(resources.getStringArray(R.array.nationwide_legacy_yearly))

        monthlySkus.filter { inventoryHasSku(it) }
    }

    // A list of the skus we want to replace for both nationwides
    private val skusToReplaceForBothNationwides = {
        var statesWithNonNullStateNames: List<CollectionModel> = Select()
            .from(CollectionModel::class.java)
            .where(CollectionModel_Table.type.eq(AppConstants.CollectionType.STATE))
            .queryList()

        val stateNames = mutableListOf<String>()

        // How states will be referenced in the SKU
        if (resources.getBoolean(R.bool.use_state_name)) {
            // Names are lowercased with the default locale, after states with null or empty names
            // are dropped.
            statesWithNonNullStateNames = statesWithNonNullStateNames
                .filter { !it.name.isNullOrEmpty() }
            statesWithNonNullStateNames.forEach {
                stateNames.add(it.name!!.lowercase(Locale.getDefault()))
            }
        } else {
            // No filtering here, so every state row must have a non-null uniqueCode or the !!
            // throws.
            statesWithNonNullStateNames.forEach {
                stateNames.add(it.uniqueCode!!.lowercase(Locale.getDefault()))
            }
        }

        // Map to new Sku
        val stateSkuList = mutableListOf<String>()
        val legacyPrefix = getString(R.string.premium_legacy_prefix)

        val suffixArray = resources.getStringArray(R.array.premium_legacy_suffixes)
        suffixArray.forEach { suffix ->
            stateNames.forEach { stateName ->
                stateSkuList.add("$legacyPrefix$stateName$suffix")
            }
        }

        stateSkuList.add(SINGLE_STATE_SKU)
        val legacyChunkItemName = getString(R.string.legacy_single_state)
        if (legacyChunkItemName.isNotEmpty()) stateSkuList.add(legacyChunkItemName)

        // If in the old store the request is referencing a state the user DOES NOT have don't add it
        stateSkuList.filter { inventoryHasSku(it) }
    }

    private fun startHuntPurchase(helper: IabHelper, productName: String, stateName: String?) {
        // Remembered before launch so onIabPurchaseFinished can report them once the flow returns.
        lastPurchasedStateName = stateName
        lastPurchasedProductName = productName

        val viewer = viewerRepository.viewer
        val subscription = viewerRepository.subscription
        // For elite users, single-state replaces both nationwide sets, monthly replaces held
        // yearly SKUs and yearly replaces held monthly SKUs. Any other SKU replaces nothing.
        when (subscription?.level) {
            Subscription.Level.ELITE -> {
                val skusToReplace = mutableListOf<String>()
                when (lastPurchasedProductName) {
                    SINGLE_STATE_SKU -> {
                        skusToReplace.addAll(skusToReplaceForNationwideYearly)
                        skusToReplace.addAll(skusToReplaceForNationwideMonthly)
                    }
                    MONTHLY_SKU -> skusToReplace.addAll(skusToReplaceForNationwideMonthly)
                    YEARLY_SKU -> skusToReplace.addAll(skusToReplaceForNationwideYearly)
                }
                helper.launchPurchaseFlow(
                    activity,
                    productName,
                    "subs",
                    skusToReplace,
                    3,
                    this,
                    viewer.subject ?: ""
                )
            }
            else -> {
                // Premium users holding the single-state SKU or a per-state SKU use the replacing
                // flow, but only monthly and yearly purchases carry a non-empty replace list.
                if (upgradeFromPremium(subscription)) {
                    val skusToReplace = mutableListOf<String>()
                    when (lastPurchasedProductName) {
                        // Each call of the lambda re-runs the state query and builds prefix +
                        // state + suffix SKUs, for example "p" + "ohio" + "_y" gives "pohio_y",
                        // before filtering by inventory.
                        MONTHLY_SKU, YEARLY_SKU -> skusToReplace.addAll(skusToReplaceForBothNationwides())
                    }
                    helper.launchPurchaseFlow(
                        activity,
                        productName,
                        "subs",
                        skusToReplace,
                        3,
                        this,
                        viewer.subject ?: ""
                    )
                } else {
                    // Users with nothing to replace get a plain subscription flow.
                    helper.launchSubscriptionPurchaseFlow(
                        activity,
                        productName,
                        3,
                        this,
                        viewer.subject ?: ""
                    )
                }
            }
        }
    }

    private fun startOffroadPurchase(helper: IabHelper, productName: String) {
        val subscription = viewerRepository.subscription

        // Users at any of these three levels get no flow and no callback.
        when (subscription?.level) {
            Subscription.Level.PREMIUM,
            Subscription.Level.ELITE,
            Subscription.Level.EMPLOYEE -> {
                // Already subscribed, nothing to launch
            }
            else -> {
                helper.launchSubscriptionPurchaseFlow(
                    activity,
                    productName,
                    3,
                    this,
                    viewerRepository.viewer.subject ?: ""
                )
            }
        }
    }

    /**
     * Returns null when mHelper or the inventory is missing or the SKU has no loaded details.
     * Lookup exceptions are logged and also give null.
     */
    fun getItemForSkuId(sku: String): SkuDetails? {
        var skuDetails: SkuDetails? = null
        mHelper?.run {
            try {
                skuDetails = inventory?.takeIf { it.hasDetails(sku) }?.getSkuDetails(sku)
            } catch (e: IabException) {
                complain(e.toString())
            } catch (e: IllegalStateException) {
                complain(e.toString())
            }
        }
        return skuDetails
    }

    /**
     * Logs to Crashlytics and then throws. The Nothing return type tells callers that control
     * never continues.
     */
    private fun newPurchaseIsNull(): Nothing {
        FirebaseCrashlytics.getInstance().log("Purchase is null")
        throw (NullPointerException("Purchase is null"))
    }

    /**
     * Only logs through Timber; nothing is shown to the user.
     */
    private fun complain(message: String) {
        Timber.e(message)
    }

    /**
     * Only premium subscribers qualify, and only if they hold an auto-renewing single-state or
     * per-state SKU.
     */
    private fun upgradeFromPremium(subscription: Subscription?): Boolean {
        if (subscription?.level != Subscription.Level.PREMIUM) return false
        return (
            inventoryHasSku(SINGLE_STATE_SKU) ||
                skusToReplaceForBothNationwides().any { inventoryHasSku(it) }
            )
    }

    private fun inventoryHasSku(sku: String): Boolean {
        // A SKU counts only when the inventory is loaded, has a purchase for it and that purchase
        // is auto-renewing. An owned but non-renewing subscription returns false.
        return inventory?.takeIf { it.hasPurchase(sku) }?.getPurchase(sku)?.isAutoRenewing ?: false
    }

    /**
     * Accepts any non-null purchase.
     */
    private fun verifyDeveloperPayload(purchase: Purchase?) = purchase != null
}
