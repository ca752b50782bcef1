/*
 * Previews a single subscription selector card with sample text, prices and a premium level,
 * inside a box of fixed card size.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.purchase.ProductTerm
import com.galrotra.purchase.Subscription

@Composable
fun SubscriptionSelectorItemPreview() {
    // The fixed 156 by 240 dp box shows how the card lays out a long title and subtitle in a
    // narrow space.
    Box(
        modifier = Modifier
            .width(156.dp)
            .height(240.dp)
    ) {
        // Passes a premium product with the default term that is neither a decline option nor most
        // popular, with no lifetime product and no pager state; the same sample price fills both
        // main and yearly price.
        SubscriptionSelectorItem(
            title = "Really really really long title",
            mainPrice = "$14.99",
            subtitle = "Benefits that are opening up my wallet",
            price1Title = "Price 1",
            price2Title = "Price 2",
            isDecline = false,
            productId = "sku",
            level = Subscription.Level.PREMIUM,
            term = ProductTerm.DEFAULT,
            lifetimeSubscriptionProduct = null,
            isMostPopular = false,
            yearlyMainPrice = "$14.99",
            pageData = previewPageData(),
            pagerState = null
        )
    }
}
