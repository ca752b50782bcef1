/*
 * Shows a centred, padded column for a card whose content failed to load. One flag swaps both the
 * title and the message between the offline and the generic string, and a second flag decides
 * whether a retry button follows them.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * What a backcountry card shows when its content can't be loaded: why (offline, or an error) and
 * a button that tries again, unless [showRetry] is false.
 */
@Suppress("DEPRECATION")
@Composable
fun BackcountryErrorCta(
    isOffline: Boolean = false,
    modifier: Modifier = Modifier,
    showRetry: Boolean = true,
    onRetry: () -> Unit,
) {
    // The padding is chained after the caller's modifier, so it sits inside whatever size or
    // background the caller set.
    Column(
        modifier = modifier.padding(YellowstoneTheme.spacing.spacing300),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        // isOffline picks the resource: true shows the offline title, false the generic error
        // title.
        Text(
            text = stringResource(if (isOffline) R.string.backcountry_error_offline_title else R.string.backcountry_error_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1Bold,
            textAlign = TextAlign.Center,
        )
        // Reads the same flag as the title, so the title and the message always describe the same
        // case.
        Text(
            text = stringResource(if (isOffline) R.string.backcountry_error_offline_message else R.string.backcountry_error_message),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textBody1,
            textAlign = TextAlign.Center,
        )
        if (showRetry) {
            // onRetry is handed to the button unchanged; with showRetry false it is never wired to
            // anything here.
            YSButtonGhost(
                buttonStyle = YSButtonStyle.INLINE,
                textContent = stringResource(R.string.backcountry_error_retry),
                onClick = onRetry,
            )
        }
    }
}
