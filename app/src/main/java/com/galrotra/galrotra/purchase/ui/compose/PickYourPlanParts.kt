/*
 * Compose pieces and text builders for the plan picker: a sheet handle, the benefit list, a
 * loading spinner, the exit link, and the strings for the purchase button, prices, billing terms
 * and trial offers. The text helpers read a ProductStoreInfo's term or ISO trial period and fill
 * string resources with them. getPriceCancelAnytimeText builds on getFreeThenPriceText, which
 * turns the trial period into a length phrase through FreeTrialPeriodType. The helpers are
 * composable because stringResource can only be called during composition.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.data.ExitPypText
import com.galrotra.galrotra.purchase.data.Product
import com.galrotra.galrotra.purchase.data.ProductStoreInfo
import com.galrotra.galrotra.purchase.data.ProductsState
import com.galrotra.galrotra.purchase.data.PurchaseAsyncState
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.purchase.FreeTrialPeriodType
import com.galrotra.purchase.ProductTerm
import com.galrotra.purchase.core.data.R as PurchaseDataR
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The sheet's handle. */
@Composable
fun PickYourPlanHeader() {
    // The outer box spans the width and centers a 32 by 4 dp bar. Its 2 dp corner radius is half
    // the bar's height, which makes the ends fully round.
    Box(modifier = Modifier.fillMaxWidth().padding(BrandTheme.dimens.small), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(width = 32.dp, height = 4.dp)
                .background(YellowstoneTheme.colors.surfacePrimary, RoundedCornerShape(2.dp)),
        )
    }
}

@Composable
fun ProductBenefits(benefits: List<String>, comparePlanV2: Boolean) {
    // Each benefit is its own Text with bottom spacing. The comparePlanV2 flag switches every line
    // to the bold body style.
    Column(modifier = Modifier.padding(BrandTheme.dimens.medium_large)) {
        benefits.forEach { benefit ->
            Text(
                text = benefit,
                style = if (comparePlanV2) YellowstoneTheme.typography.textBody1Bold else YellowstoneTheme.typography.textBody1,
                modifier = Modifier.padding(bottom = BrandTheme.dimens.small),
            )
        }
    }
}

/** A spinner while the products load. */
@Composable
fun PickYourPlanLoading(state: PurchaseAsyncState<ProductsState>, modifier: Modifier = Modifier) {
    // Only Loading shows the spinner; Uninitialized, Success and every Error state draw nothing
    // here.
    if (state is PurchaseAsyncState.Loading) {
        CircularProgressIndicator(modifier = modifier)
    }
}

/** The purchase button's text: choose a plan, start the plan's free trial, or continue with it. */
@Composable
fun getPurchaseCTA(selectedProduct: Product?): String {
    // The trial is read from the product's first store entry only, so a trial on any later entry
    // does not change the button text.
    val trialPeriod = selectedProduct?.storeInfos?.firstOrNull()?.freeTrialPeriod
    // A null product is checked first, which lets the else branch use selectedProduct.name. For
    // example, a selected product whose first entry has "P1W" gets the start-free-trial text with
    // the adjective form of its length.
    return when {
        selectedProduct == null -> stringResource(PurchaseDataR.string.autosubscribe_choose_a_plan)
        trialPeriod != null -> stringResource(
            R.string.purchase_start_free_trial,
            stringResource(FreeTrialPeriodType.fromString(trialPeriod).getStringRes(adjective = true)),
        )
        else -> stringResource(PurchaseDataR.string.autosubscribe_continue_with_x_membership, selectedProduct.name)
    }
}

/** The way out of the picker, when the configuration gives its text. */
@Composable
fun ExitPypText(exitPypText: State<ExitPypText?>, listener: PurchaseSelectionListener?) {
    // Nothing is drawn when the state or its exitText is null. A tap calls exitPickYourPlan only
    // when a listener was passed.
    exitPypText.value?.exitText?.let { text ->
        Text(
            text = text,
            style = YellowstoneTheme.typography.textBody1,
            modifier = Modifier
                .padding(top = BrandTheme.dimens.small)
                .clickable { listener?.exitPickYourPlan() },
        )
    }
}

/** The price with its term: "$34.99/year", "$11.99/month". */
@Composable
fun formatPriceForTerm(storeInfo: ProductStoreInfo): String = when (storeInfo.term) {
    // A null term, or any term other than yearly or monthly, shows the bare price without a
    // suffix.
    ProductTerm.YEARLY -> stringResource(R.string.purchase_price_per_year, storeInfo.price)
    ProductTerm.MONTHLY -> stringResource(R.string.purchase_price_per_month, storeInfo.price)
    else -> storeInfo.price
}

@Composable
fun formatBillingTerm(storeInfo: ProductStoreInfo): String = when (storeInfo.term) {
    // Only yearly and monthly terms get a billing label; any other or null term gets blank text.
    ProductTerm.YEARLY -> stringResource(R.string.purchase_billed_yearly)
    ProductTerm.MONTHLY -> stringResource(R.string.purchase_billed_monthly)
    else -> ""
}

/** "7 days free" for the store's trial period. */
@Composable
fun getFreeThenPriceText(freeTrialPeriod: String): String? =
    stringResource(R.string.purchase_trial_length_free, stringResource(FreeTrialPeriodType.fromString(freeTrialPeriod).getStringRes(adjective = false)))

/** "7 days free, then $34.99/year. Cancel anytime."; nothing without a trial. */
@Composable
fun getPriceCancelAnytimeText(freeTrialPeriod: String?, priceForTerm: String): String? = freeTrialPeriod?.let {
    // The trial phrase becomes the first format argument and the price with its term the second. A
    // null trial period skips the lookup entirely and returns null.
    stringResource(R.string.purchase_trial_then_price, getFreeThenPriceText(it).orEmpty(), priceForTerm)
}
