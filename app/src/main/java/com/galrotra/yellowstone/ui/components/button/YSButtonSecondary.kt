package com.galrotra.yellowstone.ui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColorsSecondary

/** A secondary action: a filled button in the secondary colours, its label in the size's style. */
@Composable
fun YSButtonSecondary(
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
        ysButtonColors = YSButtonColorsSecondary(),
        state = state,
        textContent = text,
        textStyle = size.fontStyle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
    )
}

/** A secondary button whose label is its icon's description, shown after the icon. */
@Composable
fun YSButtonSecondary(
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.MED,
    content: YSIconContent,
    contentDescription: String,
    state: YSButtonState = YSButtonState.ENABLED,
    onClick: () -> Unit,
) = YSButtonSecondary(
    modifier = modifier,
    size = size,
    leadingIcon = content,
    text = content.contentDescription ?: contentDescription,
    state = state,
    onClick = onClick,
)
