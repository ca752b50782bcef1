package com.galrotra.galrotra.purchase

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.galrotra.galrotra.BaseActivity
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.inappbilling.Inventory
import com.galrotra.galrotra.inappbilling.Purchase
import com.galrotra.galrotra.inappbilling.SkuDetails
import com.galrotra.galrotra.layers.MyLayersManager
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.AppConstants.PurchaseType
import com.galrotra.galrotra.utils.LastCallbackExecutor
import com.galrotra.galrotra.utils.apiComponent
import com.galrotra.galrotra.utils.configureToolbar
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isHunt
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.galrotra.utils.loadPurchaseHelper
import com.galrotra.galrotra.utils.purchaseHelper
import com.galrotra.galrotra.utils.saveToken
import com.galrotra.purchase.Subscription
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.writableDatabaseForTable
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_purchase.*
import galrotra.hunt.R
import timber.log.Timber
import javax.inject.Inject

class PurchaseActivity : BaseActivity(),
    GetMembershipFragment.OnGetMembershipFragmentInteractionListener,
    PurchasePremiumFragment.OnPurchasePremiumFragmentInteractionListener,
    PurchaseEliteFragment.OnPurchaseEliteFragmentInteractionListener,
    PurchaseOffroadFragment.OnPurchaseOffroadFragmentInteractionListener,
    PurchaseHelper.OnPurchaseHelperInteractionListener {

    private var purchaseType: AppConstants.PurchaseType? = null
    private var preselectedStateCode: String? = null
    @Inject
    lateinit var viewerRepository: ViewerRepository
    private var purchasedState: String? = null
    private var purchasedStateCode: String? = null
    @Inject
    lateinit var synchronizer: Synchronizer
    private val purchaseViewModel by lazy { ViewModelProviders.of(this)[PurchaseViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupHuntPurchase, which reads viewerRepository.subscription.
        application.apiComponent.inject(this)
        // Loads the helper before the inventory listener is set; purchaseHelper is nullable, so
        // the listener is skipped if it isn't available.
        loadPurchaseHelper()
        setContentView(R.layout.activity_purchase)
        configureToolbar(purchase_toolbar, null, true)
        if (isOffroad() || isBackcountry()) {
            setPurchaseOffroadFragment()
        } else {
            setupHuntPurchase()
        }

        purchaseHelper?.setInventoryListener(object : PurchaseHelper.OnInventoryLoadedListener {
            override fun onInventoryLoaded(inventory: Inventory) {

                // Uses the introductory price only when it is non-blank and this SKU is not in the
                // purchase history, so anyone who has bought the SKU before sees the regular
                // price.
                fun getItemPrice(skuDetails: SkuDetails, defaultPriceLiveData: MutableLiveData<String>) {
                    val toUse = if (skuDetails.introductoryPrice.isNotNullNorBlank()
                        && !inventory.purchaseHistory.contains(skuDetails.sku)
                ) skuDetails.introductoryPrice!! else skuDetails.price
                    // Writes only on change, so observers aren't notified again when the inventory
                    // reloads with the same price.
                    if (toUse != defaultPriceLiveData.value) {
                        defaultPriceLiveData.value = toUse
                    }
                }

                if (isHunt()) {

                    inventory.getSkuDetails(PurchaseType.ELITE_MONTHLY.sku)?.let { getItemPrice(it, purchaseViewModel.nationwideMonthPrice ) }
                    inventory.getSkuDetails(PurchaseType.ELITE_YEARLY.sku)?.let { getItemPrice(it, purchaseViewModel.nationwideYearAnnualPrice) }

                    inventory.getSkuDetails(PurchaseType.SINGLE_STATE_YEARLY.sku)?.let {
                        getItemPrice(
                            it,
                            purchaseViewModel.singleStateYearAnnualPrice
                        )
                    }

                }
                // Offroad prices load only under isOffroad(); under isBackcountry() neither block
                // runs.
                if (isOffroad()) {
                    inventory.getSkuDetails(PurchaseType.OFFROAD_PREMIUM_MONTHLY.sku)?.let {
                        getItemPrice(
                            it,
                            purchaseViewModel.offroadPremiumMonthPrice
                        )
                    }
                    inventory.getSkuDetails(PurchaseType.OFFROAD_PREMIUM_YEARLY.sku)?.let { getItemPrice(it, purchaseViewModel.offroadPremiumYearPrice) }
                }
            }
        })
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // Every screen here is pushed onto the back stack, so popping the last entry would leave
        // an empty container; the activity closes instead.
        if (fm.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.empty_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results of the purchase flow are handled by the purchase helper
            3 -> purchaseHelper?.handleActivityResult(requestCode, resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setGetMembershipFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.purchase_container, GetMembershipFragment.newInstance())
        transaction.addToBackStack("GetMembershipFragment")
        transaction.commit()
    }

    private fun setPurchasePremiumFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(PurchasePremiumFragment.TAG)
            ?: PurchasePremiumFragment.newInstance(preselectedStateCode)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.enter_left, R.anim.exit_right, R.anim.enter_right, R.anim.exit_left)
        transaction.replace(R.id.purchase_container, fragment, "PurchaseEliteFragment")
        send(MarketingEvent.SelectedProduct("single_state_year"))
        transaction.addToBackStack("PurchaseEliteFragment")
        transaction.commit()
    }

    private fun setPurchaseEliteFragment(preselectedPurchaseProductId: String? = null) {
        // Reuses a fragment that is already registered under this tag and updates its forced SKU
        // argument rather than creating a new one. If it has no arguments bundle, nothing is
        // updated.
        val fragment = supportFragmentManager.findFragmentByTag("PurchaseEliteFragment")?.apply {
            arguments?.putString("ForcePurchaseSKUKey", preselectedPurchaseProductId)
        } ?: PurchaseEliteFragment.newInstance(preselectedPurchaseProductId)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right)
        transaction.replace(R.id.purchase_container, fragment, "PurchaseEliteFragment")
        transaction.addToBackStack("PurchaseEliteFragment")
        transaction.commit()
    }

    private fun setupHuntPurchase() {
        val purchaseData = if (intent.hasExtra(PurchaseData.INTENT_KEY)) {
            intent.extras?.getParcelable<PurchaseData>(PurchaseData.INTENT_KEY)
        } else {
            null
        }

        preselectedStateCode = purchaseData?.collectionUniqueCode

        val preselectedSKU = intent.getStringExtra("ForcePurchaseSKUKey").orEmpty()
        val level = viewerRepository.subscription?.level

        // Routing: a forced elite SKU opens the elite screen. A forced single-state SKU opens the
        // elite screen for PREMIUM subscribers and the state picker for everyone else. With no
        // matching SKU, TRIAL and BASIC users see membership options and PREMIUM users see elite.
        // Any other level, including null, closes the screen.
        when (PurchaseType.fromSku(preselectedSKU)) {
            PurchaseType.ELITE_YEARLY -> setPurchaseEliteFragment(preselectedSKU)
            PurchaseType.ELITE_MONTHLY -> setPurchaseEliteFragment(preselectedSKU)
            PurchaseType.SINGLE_STATE_YEARLY -> {
                when (level) {
                    Subscription.Level.PREMIUM -> setPurchaseEliteFragment()
                    else -> setPurchasePremiumFragment()
                }
            }
            else -> when (level) {
                Subscription.Level.TRIAL, Subscription.Level.BASIC -> setGetMembershipFragment()
                Subscription.Level.PREMIUM -> setPurchaseEliteFragment()
                else -> onBackPressed()
            }
        }
    }

    private fun setPurchaseOffroadFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("PurchaseOffroadFragment")
            ?: PurchaseOffroadFragment.newInstance()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right)
        transaction.replace(R.id.purchase_container, fragment, "PurchaseEliteFragment")
        transaction.addToBackStack("PurchaseEliteFragment")
        transaction.commit()
    }

    private fun setWaitScreen(show: Boolean) {
        if (show) {
            purchase_wait_screen?.visibility = View.VISIBLE
        } else {
            purchase_wait_screen?.visibility = View.GONE
        }
    }

    override fun onProductSelected(sku: String, productName: String) {
        // Elite and single-state SKUs open their own selection screens instead of starting a
        // purchase straight away.
        if (sku == PurchaseType.ELITE_YEARLY.sku || sku == PurchaseType.ELITE_MONTHLY.sku) {
            setPurchaseEliteFragment()
        } else if (sku == PurchaseType.SINGLE_STATE_YEARLY.sku) {
            setPurchasePremiumFragment()
        } else {
            purchaseHelper?.startPurchase(sku, productName)
        }
    }

    override fun onPlayStoreSuccess(purchase: Purchase) {
        setWaitScreen(true)
        // purchaseType is force-unwrapped in every result below, so it must have been set by one
        // of the onPurchase* handlers before the purchase flow started.
        synchronizer.completePurchase(purchase, purchasedStateCode) { receipt ->
            when (receipt) {
                // A null receipt still finishes with result code 4; the false flag in
                // PurchaseResult is what marks the purchase as not completed.
                null -> {
                    val returnIntent = Intent()
                    returnIntent.putExtra(PurchaseResult.INTENT_KEY, PurchaseResult(purchaseType!!, false, purchasedState))
                    setResult(4, returnIntent)
                    finish()
                }
                else -> {
                    saveToken(receipt)
                    if (isOffroad()) {

                        // The result is built and the screen closed only once both the offroad
                        // collection download and the viewer reload have reported back.
                        val lastCallbackExecutor = LastCallbackExecutor {
                            val returnIntent = Intent()
                            returnIntent.putExtra(
                                PurchaseResult.INTENT_KEY,
                                PurchaseResult(purchaseType!!, true, null)
                            )
                            setResult(4, returnIntent)
                            finish()
                        }

                        // One callback per pending task; the executor runs its action after the last one
                        val callback = lastCallbackExecutor.callback
                        val reloadCallback = lastCallbackExecutor.callback

                        synchronizer.downloadOffroadCollection { _ ->
                            callback()
                        }
                        // The reload blocks, so it runs on the io scheduler. doAfterTerminate
                        // fires on error as well as success, so a failed reload still releases its
                        // callback.
                        Completable.create { e ->
                            viewerRepository.forceReloadNow()
                            e.onComplete()
                        }
                            .subscribeOn(Schedulers.io())
                            .doAfterTerminate { reloadCallback() }
                            .observeOn(Schedulers.io())
                            .subscribeBy(
                                onComplete = { },
                                onError = Timber::e
                            )
                        // Offroad purchases stop here and skip the state-collection handling
                        // below.
                        return@completePurchase
                    }

                    // A state whose layers are already in the database is added to My Layers at
                    // once. Otherwise a CollectionDownloadingLayers record is saved so the add
                    // happens after the download, in doDelayedAddToMyLayersAndCleanup.
                    if (purchaseType == PurchaseType.SINGLE_STATE_YEARLY) {
                        val collection = SQLite.select()
                            .from<CollectionModel>()
                            .where(CollectionModel_Table.uniqueCode.eq(purchasedStateCode))
                            .querySingle()
                        collection?.let {
                            it.loadLayersFromDB()
                            if (it.layersLoaded) {
                                MyLayersManager.Adder().apply {
                                    bulkAddCollections(listOf(it))
                                }
                            } else {
                                val downloadingLayers = CollectionDownloadingLayers(it, false, true)
                                val writableDatabase = writableDatabaseForTable<CollectionDownloadingLayers>()
                                FlowManager.getModelAdapter(CollectionDownloadingLayers::class.java).save(downloadingLayers, writableDatabase)
                            }
                        }
                    }
                    MyLayersManager.getCollectionsToMaybeUpdate(this).also { needsUpdate ->
                        synchronizer.downloadCollectionLayers(needsUpdate, true) {
                            // Hops to the main thread so the delayed add, setResult and finish run
                            // there whichever thread the download callback uses.
                            runOnUiThread {
                                CollectionDownloadingLayers.doDelayedAddToMyLayersAndCleanup()
                                val returnIntent = Intent()
                                returnIntent.putExtra(PurchaseResult.INTENT_KEY, PurchaseResult(purchaseType!!, true, purchasedState))
                                setResult(4, returnIntent)
                                finish()
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * The state name and code are kept so onPlayStoreSuccess can find the matching collection and
     * report the state back to the caller.
     */
    override fun onPurchasePremium(stateName: String, stateCode: String) {
        purchasedState = stateName
        purchasedStateCode = stateCode
        purchaseType = PurchaseType.SINGLE_STATE_YEARLY
        purchaseHelper?.startPurchase(PurchaseType.SINGLE_STATE_YEARLY.sku, stateName)
    }

    override fun onPurchaseEliteYearly() {
        purchaseType = PurchaseType.ELITE_YEARLY
        val purchaseTypeName = getProductName(purchaseType!!)
        purchaseHelper?.startPurchase(PurchaseType.ELITE_YEARLY.sku, purchaseTypeName)
    }

    override fun onPurchaseEliteMonthly() {
        purchaseType = PurchaseType.ELITE_MONTHLY
        val purchaseTypeName = getProductName(purchaseType!!)
        purchaseHelper?.startPurchase(PurchaseType.ELITE_MONTHLY.sku, purchaseTypeName)
    }

    override fun onPurchaseOffroadPremiumYearly() {
        // Each flavour buys its own yearly SKU; if the app is neither, no purchase starts and
        // purchaseType is left unchanged.
        if (isOffroad()) {
            purchaseType = AppConstants.PurchaseType.OFFROAD_PREMIUM_YEARLY
            purchaseHelper?.startPurchase(AppConstants.PurchaseType.OFFROAD_PREMIUM_YEARLY.sku)
        } else if (isBackcountry()) {
            purchaseType = AppConstants.PurchaseType.BACKCOUNTRY_PREMIUM_YEARLY
            purchaseHelper?.startPurchase(AppConstants.PurchaseType.BACKCOUNTRY_PREMIUM_YEARLY.sku)
        }
    }

    /**
     * For single-state purchases with a non-blank state name, the name is appended, for example
     * title T and "Montana" give "T (Montana)". A null or blank name, and every other type, gives
     * the bare title.
     */
    private fun getProductName(sku: PurchaseType, forceStateName: String? = null): String {
        return when (sku) {
            PurchaseType.SINGLE_STATE_YEARLY -> {
                if (forceStateName.isNullOrBlank()) sku.title
                else "${sku.title} ($forceStateName)"
            }
            else -> sku.title
        }
    }
}
