package com.galrotra.galrotra.purchase.ui.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.State
import com.galrotra.galrotra.purchase.data.ExitPypText
import com.galrotra.galrotra.purchase.data.ProductsState
import com.galrotra.galrotra.purchase.data.PurchaseAsyncState
import com.galrotra.galrotra.purchase.ui.viewmodel.BasePurchaseViewModel

/** What the plan picker shows: its title, the products and the one chosen, terms, privacy, benefits, the way out. */
data class PickYourPlan(
    @StringRes val titleRes: Int,
    val state: State<PurchaseAsyncState<ProductsState>>,
    val selectedProduct: State<BasePurchaseViewModel.SelectedProduct?>,
    @StringRes val terms: Int,
    @StringRes val privacy: Int,
    val productBenefits: State<ProductBenefitsState>,
    val exitPypText: State<ExitPypText?>,
)

/** The benefits listed under the plans; with [comparePlanV2], as the newer comparison shows them (bold). */
data class ProductBenefitsState(val benefits: List<String>, val comparePlanV2: Boolean = false)
