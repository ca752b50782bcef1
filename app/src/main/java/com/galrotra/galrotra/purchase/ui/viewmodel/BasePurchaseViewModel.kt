package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel

/** What the purchase screens' view models share: the plan chosen. */
abstract class BasePurchaseViewModel : ViewModel() {
    /** A store entry chosen: its sku and its place among its product's store entries. */
    data class SelectedProduct(val sku: String, val selectedIndex: Int)
}
