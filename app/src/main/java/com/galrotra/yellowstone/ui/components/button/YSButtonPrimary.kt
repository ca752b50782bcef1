package com.galrotra.yellowstone.ui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColorsPrimary

/** The main action of a screen: a filled button in the primary colours, its label in the size's style. */
@Composable
fun YSButtonPrimary(
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.MED,
    style: YSButtonStyle = YSButtonStyle.FULL,
    leadingIcon: YSIconContent? = null,
    trailingIcon: YSIconContent? = null,
    text: String,
    state: YSButtonState = YSButtonState.ENABLED,
    onClick: () -> Unit,
) {
    YSButton(
        modifier = modifier,
        size = size,
        style = style,
        ysButtonColors = YSButtonColorsPrimary(),
        state = state,
        textContent = text,
        textStyle = size.fontStyle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
    )
}
