/*
 * Shows the terms and privacy links side by side in one row. Taps are forwarded to the listener,
 * and with a null listener they do nothing.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The terms and the privacy policy, each opened through the listener. */
@Composable
fun TermsAndConditions(
    termsText: String,
    privacyText: String,
    listener: PurchaseSelectionListener?,
    backgroundColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(BrandTheme.dimens.medium_large),
        horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.medium_large),
    ) {
        // The click is set on the whole text, so the full label is the tap target.
        Text(termsText, style = YellowstoneTheme.typography.textMetadata1, modifier = Modifier.clickable { listener?.openTermsAndConditions() })
        Text(privacyText, style = YellowstoneTheme.typography.textMetadata1, modifier = Modifier.clickable { listener?.openPrivacyPolicy() })
    }
}
