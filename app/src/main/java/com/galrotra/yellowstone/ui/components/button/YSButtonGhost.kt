/*
 * Ghost-style buttons that delegate to YSButton. They always pass isOutline as true, pick ghost or
 * reverse-ghost colors from useReverseColorScheme, and take the text style from
 * buttonSize.fontStyle. The three overloads differ only in the icon and compactness parameters
 * they forward. The first two are marked deprecated, and the last one takes separate leading and
 * trailing icons.
 */
package com.galrotra.yellowstone.ui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColorsGhost
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColorsGhostReverse

@Deprecated("Use YSButtonGhost instead.")
@Composable
fun YSButtonGhost(
    modifier: Modifier = Modifier,
    buttonSize: YSButtonSize = YSButtonSize.MED,
    buttonStyle: YSButtonStyle = YSButtonStyle.FULL,
    isCompact: Boolean = false,
    iconContent: YSIconContent? = null,
    textContent: String,
    buttonState: YSButtonState = YSButtonState.ENABLED,
    useReverseColorScheme: Boolean = false,
    onClick: () -> Unit
) {
    // Only this overload forwards isCompact; iconContent becomes the leading icon, and no trailing
    // icon argument is given.
    YSButton(
        modifier = modifier,
        size = buttonSize,
        style = buttonStyle,
        isCompact = isCompact,
        ysButtonColors = if (useReverseColorScheme) YSButtonColorsGhostReverse() else YSButtonColorsGhost(),
        state = buttonState,
        textContent = textContent,
        textStyle = buttonSize.fontStyle,
        leadingIcon = iconContent,
        isOutline = true,
        onClick = onClick
    )
}

@Deprecated("Use YSButtonGhost instead.")
@Composable
fun YSButtonGhost(
    modifier: Modifier = Modifier,
    buttonSize: YSButtonSize = YSButtonSize.MED,
    buttonStyle: YSButtonStyle = YSButtonStyle.FULL,
    iconContent: YSIconContent? = null,
    textContent: String,
    buttonState: YSButtonState = YSButtonState.ENABLED,
    useReverseColorScheme: Boolean = false,
    onClick: () -> Unit
) {
    // Works like the overload above but without isCompact, and passes trailingIcon as null
    // explicitly, so iconContent is the only icon supplied.
    YSButton(
        modifier = modifier,
        size = buttonSize,
        style = buttonStyle,
        ysButtonColors = if (useReverseColorScheme) YSButtonColorsGhostReverse() else YSButtonColorsGhost(),
        state = buttonState,
        textContent = textContent,
        textStyle = buttonSize.fontStyle,
        leadingIcon = iconContent,
        trailingIcon = null,
        isOutline = true,
        onClick = onClick
    )
}

/**
 * This non-deprecated overload lets callers name the leading and trailing icons separately.
 */
@Composable
fun YSButtonGhost(
    modifier: Modifier = Modifier,
    buttonSize: YSButtonSize = YSButtonSize.MED,
    buttonStyle: YSButtonStyle = YSButtonStyle.FULL,
    leadingIcon: YSIconContent? = null,
    trailingIcon: YSIconContent? = null,
    textContent: String,
    buttonState: YSButtonState = YSButtonState.ENABLED,
    useReverseColorScheme: Boolean = false,
    onClick: () -> Unit
) {
    // Both icons are forwarded unchanged, so either, both or neither may be set, and a null icon
    // is passed through as null.
    YSButton(
        modifier = modifier,
        size = buttonSize,
        style = buttonStyle,
        ysButtonColors = if (useReverseColorScheme) YSButtonColorsGhostReverse() else YSButtonColorsGhost(),
        state = buttonState,
        textContent = textContent,
        textStyle = buttonSize.fontStyle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isOutline = true,
        onClick = onClick
    )
}
