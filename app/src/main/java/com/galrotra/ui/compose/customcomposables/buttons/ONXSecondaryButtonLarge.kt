/*
 * Fixes the design system's secondary button at its large size, with no enabled flag.
 */
package com.galrotra.ui.compose.customcomposables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize

/** The large secondary button: the design system's secondary button. */
@Composable
fun ONXSecondaryButtonLarge(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // No state is passed, so the button always takes YSButtonSecondary's default state.
    YSButtonSecondary(
        modifier = modifier,
        size = YSButtonSize.LARGE,
        text = buttonText,
        onClick = onClick,
    )
}
