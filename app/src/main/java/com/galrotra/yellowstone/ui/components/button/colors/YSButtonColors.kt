package com.galrotra.yellowstone.ui.components.button.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors

/**
 * The colours of one kind of button, enabled or disabled, each picked from the palette of the
 * theme in force.
 */
abstract class YSButtonColors(
    private val surface: YellowstoneColors.(enabled: Boolean) -> Color,
    private val content: YellowstoneColors.(enabled: Boolean) -> Color,
    private val stroke: YellowstoneColors.(enabled: Boolean) -> Color,
) {
    @Composable
    fun surface(enabled: Boolean): Color = YellowstoneTheme.colors.surface(enabled)

    @Composable
    fun content(enabled: Boolean): Color = YellowstoneTheme.colors.content(enabled)

    @Composable
    fun stroke(enabled: Boolean): Color = YellowstoneTheme.colors.stroke(enabled)
}

/** Ghost buttons: no fill, the ghost text colours and an outline. */
class YSButtonColorsGhost : YSButtonColors(
    surface = { Color.Transparent },
    content = { enabled -> if (enabled) buttonTextGhost else buttonTextGhostDisabled },
    stroke = { enabled -> if (enabled) strokePrimary else strokeDisabled },
)

/** Ghost buttons on a reversed background: the reverse text and stroke colours. */
class YSButtonColorsGhostReverse : YSButtonColors(
    surface = { Color.Transparent },
    content = { enabled -> if (enabled) textReverse else textDisabled },
    stroke = { enabled -> if (enabled) strokeReverse else strokeDisabled },
)
