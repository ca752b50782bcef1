package com.galrotra.ui.compose.customcomposables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState

/** The large primary button: the design system's primary button, disabled unless [enabled]. */
@Composable
fun ONXPrimaryButtonLarge(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // enabled false becomes DISABLED. onClick is still passed either way, so how a disabled button
    // treats taps is up to YSButtonPrimary.
    YSButtonPrimary(
        modifier = modifier,
        size = YSButtonSize.LARGE,
        text = text,
        state = if (enabled) YSButtonState.ENABLED else YSButtonState.DISABLED,
        onClick = onClick,
    )
}
