package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize

/** The sharing cards' large primary button: the design system's. */
@Composable
fun SharingPrimaryButtonLarge(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    YSButtonPrimary(modifier = modifier, size = YSButtonSize.LARGE, text = text, onClick = onClick)
}

/** The sharing cards' large secondary button: the design system's. */
@Composable
fun SharingSecondaryButtonLarge(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    YSButtonSecondary(modifier = modifier, size = YSButtonSize.LARGE, text = text, onClick = onClick)
}
