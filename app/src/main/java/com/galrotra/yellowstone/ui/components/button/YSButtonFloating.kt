package com.galrotra.yellowstone.ui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColorsFloating

/** A button that floats over the map, as wide as its icon and label, in the floating colours. */
@Composable
fun YSButtonFloating(
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.MED,
    state: YSButtonState = YSButtonState.ENABLED,
    text: String,
    iconContent: YSIconContent? = null,
    onClick: () -> Unit,
) {
    YSButton(
        modifier = modifier,
        size = size,
        style = YSButtonStyle.INLINE,
        ysButtonColors = YSButtonColorsFloating(),
        state = state,
        textContent = text,
        textStyle = size.fontStyle,
        leadingIcon = iconContent,
        onClick = onClick,
    )
}
