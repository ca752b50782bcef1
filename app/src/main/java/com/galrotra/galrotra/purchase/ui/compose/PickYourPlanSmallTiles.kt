/*
 * Builds the plan picker as a horizontally scrolling row of cards, one for each store info of each
 * product, once the products state has loaded. Each card shows the product name, its benefit
 * strings, a price line and a billing term, and a tap sends that card's sku and index to the
 * listener. The shared selectedProduct state decides which card is highlighted. While nothing is
 * selected, composing the row calls setSelectedSku for the first product's entries as a default.
 * The price helpers split on whether a free trial period exists, and PurchaseExplanationText gives
 * a short price-and-cancel line for a product's first store info.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.purchase.data.Product
import com.galrotra.galrotra.purchase.data.ProductStoreInfo
import com.galrotra.galrotra.purchase.data.ProductsState
import com.galrotra.galrotra.purchase.data.PurchaseAsyncState
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.galrotra.purchase.ui.viewmodel.BasePurchaseViewModel
import com.galrotra.purchase.R
import com.galrotra.ui.compose.customcomposables.LabeledCard
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun PickYourPlanSmallTiles(
    state: State<PurchaseAsyncState<ProductsState>>,
    selectedProduct: State<BasePurchaseViewModel.SelectedProduct?>,
    listener: PurchaseSelectionListener?,
) {
    // remember keeps the same State object across recompositions, and the delegate reads its
    // value, so the row still recomposes when the selection changes.
    val rememberedSelectedProduct by remember { selectedProduct }
    // IntrinsicSize.Max makes the row as tall as its tallest card, and each card's fillMaxHeight
    // then stretches it to that height, so all tiles come out the same height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(BrandTheme.dimens.medium_large),
        horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.medium_large),
        verticalAlignment = Alignment.Top,
    ) {
        val asyncState = state.value
        // Only Success draws tiles; the other branches below are empty, so the row stays blank in
        // those states.
        if (asyncState is PurchaseAsyncState.Success) {
            val productsList = asyncState.data.productList
            // size counts products, not store infos: three products with two store infos each give
            // six tiles, each with a 140dp minimum width, while one or two products give 180dp.
            val size = productsList.size
            productsList.forEachIndexed { index, product ->
                product.storeInfos.forEachIndexed { infoIndex, storeInfo ->
                    // Nothing selected yet: default to the tiles of the first product.
                    if (rememberedSelectedProduct == null && index == 0) {
                        // This runs during composition for every store info of the first product
                        // while the selection is null, so with two entries setSelectedSku is
                        // called with index 0 and then index 1.
                        listener?.setSelectedSku(sku = storeInfo.sku, indexInProduct = infoIndex)
                    }
                    // infoIndex is the position inside the product's storeInfos list, not the
                    // product's position, so tiles from different products can share an index.
                    PickYourPlanSmallTiles(
                        product,
                        infoIndex,
                        storeInfo,
                        selectedProduct,
                        if (size > 2) 140.dp else 180.dp,
                        listener,
                    )
                }
            }
        } else if (asyncState is PurchaseAsyncState.Error.UnknownError ||
            asyncState is PurchaseAsyncState.Error.NoNetworkError ||
            asyncState is PurchaseAsyncState.Error.UnsupportedActionError ||
            asyncState is PurchaseAsyncState.Uninitialized
        ) {
            // Nothing is shown for error or uninitialized states.
        } else if (asyncState is PurchaseAsyncState.Loading) {
            // Nothing is shown while loading.
        }
    }
}

@Composable
fun PickYourPlanSmallTiles(
    product: Product,
    index: Int,
    storeInfo: ProductStoreInfo,
    selectedProduct: State<BasePurchaseViewModel.SelectedProduct?>,
    minWidth: Dp,
    listener: PurchaseSelectionListener?,
) {
    // A tile is selected only when both sku and index match: a selection with index 1 highlights
    // the tile at infoIndex 1 with that sku, but not the tile at infoIndex 0 with the same sku.
    val isSelected = selectedProduct.value?.sku == storeInfo.sku && selectedProduct.value?.selectedIndex == index
    LabeledCard(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .fillMaxHeight(),
        backgroundColor = if (isSelected) {
            // A selected card gets this background and also a border through showBorder below.
            YellowstoneTheme.colors.backgroundPrimary
        } else {
            YellowstoneTheme.colors.surfacePrimary
        },
        content =
        {
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .fillMaxHeight()
                    .defaultMinSize(minWidth = minWidth, minHeight = 164.dp)
                    .padding(BrandTheme.dimens.medium_large),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = product.name,
                    modifier = Modifier
                        .padding(bottom = BrandTheme.dimens.small),
                    style = YellowstoneTheme.typography.textTitle5,
                    textAlign = TextAlign.Center,
                )
                // A null resource id makes PickYourPlanBenefits emit nothing.
                PickYourPlanBenefits(storeInfo.benefitStrings)
                PickYourPlanPriceText(storeInfo)
                PickYourPlanBillingPeriod(storeInfo)
            }
        },
        onClick = {
            listener?.setSelectedSku(sku = storeInfo.sku, indexInProduct = index)
        },
        showBorder = isSelected,
    )
}

@Composable
fun PickYourPlanBenefits(benefitsStringArray: Int?) {
    benefitsStringArray?.let {
        // The Int is read as a string-array resource id, and each entry becomes its own centred
        // line.
        val benefitStrings = stringArrayResource(it)
        benefitStrings.forEach { benefit ->
            Text(
                text = benefit,
                modifier = Modifier
                    .padding(bottom = BrandTheme.dimens.small)
                    .wrapContentHeight(),
                style = YellowstoneTheme.typography.textBody1,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun PickYourPlanPriceText(storeInfo: ProductStoreInfo) {
    // Whether a store info counts as a trial depends only on freeTrialPeriod being non-null.
    if (storeInfo.isTrialProduct()) {
        PickYourPlanTrialPrice(storeInfo)
    } else {
        PickYourPlanStandardPrice(storeInfo)
    }
}

@Composable
fun PickYourPlanTrialPrice(storeInfo: ProductStoreInfo) {
    storeInfo.freeTrialPeriod?.let {
        Column {
            // If getFreeThenPriceText returns null, the Column stays empty and this tile shows no
            // price line at all, not even the full price.
            getFreeThenPriceText(it)?.let { trialDays ->
                Text(
                    text = trialDays,
                    style = YellowstoneTheme.typography.textBody1Bold,
                    textAlign = TextAlign.Center,
                )
                // The full price for the term is wrapped in the
                // purchase_card_yearly_full_price_format string.
                Text(
                    text = stringResource(
                        id = R.string.purchase_card_yearly_full_price_format,
                        formatPriceForTerm(storeInfo),
                    ),
                    style = YellowstoneTheme.typography.textBody1,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun PickYourPlanStandardPrice(storeInfo: ProductStoreInfo) {
    // Non-trial tiles show only the formatted term price, in bold.
    val priceString = formatPriceForTerm(storeInfo)
    Text(
        text = priceString,
        style = YellowstoneTheme.typography.textBody1Bold,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun PickYourPlanBillingPeriod(storeInfo: ProductStoreInfo) {
    val billingTermString = formatBillingTerm(storeInfo)
    Text(
        text = billingTermString,
        style = YellowstoneTheme.typography.textMetadata1,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun PurchaseExplanationText(selectedProduct: Product?) {
    // Only the first store info is used, so a null product or an empty storeInfos list renders
    // nothing.
    val storeInfo = selectedProduct?.storeInfos?.firstOrNull()
    if (storeInfo != null) {
        val priceForTerm = formatPriceForTerm(storeInfo)
        if (storeInfo.isTrialProduct()) {
            PickYourPlanTrialPriceExplanation(storeInfo, priceForTerm)
        } else {
            PickYourPlanStandardPriceExplanation(storeInfo, priceForTerm)
        }
    }
}

@Composable
fun PickYourPlanTrialPriceExplanation(info: ProductStoreInfo, priceForTerm: String) {
    // A null result from getPriceCancelAnytimeText means no explanation text is drawn.
    getPriceCancelAnytimeText(info.freeTrialPeriod, priceForTerm)?.let {
        Text(text = it)
    }
}

@Composable
fun PickYourPlanStandardPriceExplanation(info: ProductStoreInfo, priceForTerm: String) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            text = priceForTerm, style = BrandTheme.typography.body1,
        )
        // The leading space keeps the bold cancel-anytime text apart from the price text in the
        // same Row.
        Text(
            text = " " + stringResource(R.string.purchase_card_cancel_anytime),
            style = BrandTheme.typography.body1Bold,
        )
    }
}

/**
 * The tiles and the explanation text both use this check, so they always agree on which price
 * layout to use.
 */
private fun ProductStoreInfo.isTrialProduct(): Boolean = freeTrialPeriod != null
