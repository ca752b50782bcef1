/*
 * Shows a plan picker inside a modal bottom sheet that stays fully expanded, and any dismissal of
 * the sheet runs the back callback. Inside the sheet, a Scaffold holds a lazy list (header, title,
 * product tiles, terms and benefits) above a bottom bar with the purchase button. The list and the
 * bar both read the state and selectedProduct values of the shared PickYourPlan. A change in
 * either value recomposes the bar's call-to-action text. The listener is nullable; when it is
 * null, the purchase button does nothing.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.onboarding.compose.TermsAndConditions
import com.galrotra.galrotra.purchase.data.PurchaseAsyncState
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.ui.R
import com.galrotra.ui.compose.customcomposables.BottomSheetNoTitle
import com.galrotra.ui.compose.customcomposables.buttons.ONXPrimaryButtonLarge
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Entry point that hosts the sheet. It shares its name with the two-argument overload below, and
 * the named argument at the inner call picks that overload.
 */
@Composable
fun PickYourPlanBottomButtonBarScreen(
    pickYourPlanData: PickYourPlan,
    listener: PurchaseSelectionListener?,
    onBackPressed: () -> Unit,
) {

    // Hiding the sheet closes the screen; the half-expanded state is never allowed.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { newState ->
            if (newState == ModalBottomSheetValue.Hidden) {
                // Returning true for Hidden still lets the sheet hide after the back callback has
                // run. Only HalfExpanded is rejected.
                onBackPressed()
            }
            newState != ModalBottomSheetValue.HalfExpanded
        },
    )
    // Read here, outside YellowstoneTheme, and passed to the sheet so the sheet can style itself
    // for the system setting.
    val isDark = isSystemInDarkTheme()
    BottomSheetNoTitle(
        hideSheet = {
            onBackPressed()
        },
        isDarkTheme = isDark,
        sheetState = sheetState,
        showSheet = true,
        fullScreen = false
    ) {
        YellowstoneTheme {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .background(YellowstoneTheme.colors.surfaceBase),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = YellowstoneTheme.colors.backgroundPrimary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    PickYourPlanBottomButtonBarScreen(
                        pickYourPlan = pickYourPlanData,
                        listener = listener,
                    )
                }
                // Declared after the Column in the same Box, so the loading view is drawn on top
                // of the content and centred. It gets the current state value, not the holder.
                PickYourPlanLoading(pickYourPlanData.state.value, Modifier.align(Alignment.Center))
            }
        }
    }

}

@Composable
fun PickYourPlanBottomButtonBarScreen(
    pickYourPlan: PickYourPlan,
    listener: PurchaseSelectionListener?,
) {
    // The Scaffold's paddingValues include the bottom bar's height. Applying them to the list
    // keeps its last items from sitting under the bar.
    Scaffold(
        bottomBar = { PickYourPlanBottomBar(pickYourPlan, listener) },
        drawerElevation = 16.dp
    ) { paddingValues ->
        PickYourPlanMainContent(pickYourPlan, listener, paddingValues)
    }
}

@Composable
fun PickYourPlanMainContent(
    pickYourPlan: PickYourPlan,
    listener: PurchaseSelectionListener?,
    paddingValues: PaddingValues,
) {

    // Items appear in the order they are declared: header, title, tiles, terms, benefits.
    LazyColumn(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
    ) {
        item {
            PickYourPlanHeader()
        }

        item {
            PickYourPlanBottomSheetTitle(titleRes = pickYourPlan.titleRes)
        }
        item {
            PickYourPlanSmallTiles(
                pickYourPlan.state,
                pickYourPlan.selectedProduct,
                listener,
            )
        }
        item {
            TermsAndConditions(
                termsText = stringResource(id = pickYourPlan.terms),
                privacyText = stringResource(id = pickYourPlan.privacy),
                listener = listener,
                Color.Transparent,
            )
        }
        item {
            // Reading productBenefits.value inside this item ties only this item's recomposition
            // to benefit changes.
            pickYourPlan.productBenefits.value.let {
                ProductBenefits(it.benefits, it.comparePlanV2)
            }
        }
    }
}

@Composable
fun PickYourPlanBottomBar(pickYourPlan: PickYourPlan, listener: PurchaseSelectionListener?) {
    // Builds a lookup from each product's first store SKU to the product. If two products share a
    // SKU, associateBy keeps the later one. A product with an empty storeInfos list makes first()
    // throw.
    val productMap = when (val state = pickYourPlan.state.value) {
        is PurchaseAsyncState.Success -> {
            state.data.productList.associateBy { it.storeInfos.first().sku }
        }

        is PurchaseAsyncState.Error.NoNetworkError,
        is PurchaseAsyncState.Error.UnknownError,
        is PurchaseAsyncState.Error.UnsupportedActionError,
        is PurchaseAsyncState.Uninitialized,
        is PurchaseAsyncState.Loading,
        -> {
            // Every state other than Success gives an empty map, so the lookup below yields null
            // while loading, uninitialized or failed.
            emptyMap()
        }
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = 8.dp
    ) {
        val selectedSKU = pickYourPlan.selectedProduct.value
        // selectedProduct is null when nothing is selected or the selected SKU is not in the map.
        // Example: state Loading plus a remembered selection still gives null.
        val selectedProduct = productMap[selectedSKU?.sku]
        Column(
            modifier = Modifier.padding(BrandTheme.dimens.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The button is not disabled for a null product. The click asks the listener to buy,
            // and the listener holds the selection itself.
            ONXPrimaryButtonLarge(
                text = getPurchaseCTA(
                    selectedProduct,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = BrandTheme.dimens.small),
                onClick = { listener?.purchaseSeletedSku() },
            )
            // Receives the same possibly-null product as the button, so the explanation text and
            // the CTA text always describe the same product.
            PurchaseExplanationText(selectedProduct)
            ExitPypText(pickYourPlan.exitPypText, listener)
        }
    }
}

@Composable
fun PickYourPlanBottomSheetTitle(titleRes: Int) {
    // Only start padding is applied, which lines the title up with the list content below it.
    Text(
        modifier = Modifier
            .background(Color.Transparent)
            .padding(start = BrandTheme.dimens.medium_large),
        text = stringResource(id = titleRes),
        color = colorResource(id = R.color.color_on_background),
        textAlign = TextAlign.Start,
        style = BrandTheme.typography.title1,
    )
}
