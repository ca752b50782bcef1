package com.galrotra.galrotra.utils

import androidx.fragment.app.FragmentActivity
import com.galrotra.galrotra.purchase.PurchaseHelper

/**
 * Adds the activity's purchase helper (the store's billing), once; it stays for the activity's
 * life. The activity must hear the helper's purchases (`OnPurchaseHelperInteractionListener`).
 */
fun FragmentActivity.loadPurchaseHelper() {
    if (purchaseHelper != null) return
    supportFragmentManager.beginTransaction()
        .add(PurchaseHelper.getInstance(supportFragmentManager), PurchaseHelper.TAG)
        .commitNow()
}

/** The activity's purchase helper, or null until [loadPurchaseHelper] added it. */
val FragmentActivity.purchaseHelper: PurchaseHelper?
    get() = supportFragmentManager.findFragmentByTag(PurchaseHelper.TAG) as? PurchaseHelper
