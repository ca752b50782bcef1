package com.galrotra.yellowstone.ui.components.button.colors

import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors

/**
 * The colours of one kind of button, enabled or disabled, each picked from the palette of the
 * theme in force; Material's buttons take them too.
 */
abstract class YSButtonColors(
    private val surface: YellowstoneColors.(enabled: Boolean) -> Color,
    private val content: YellowstoneColors.(enabled: Boolean) -> Color,
    private val stroke: YellowstoneColors.(enabled: Boolean) -> Color,
) : ButtonColors {
    @Composable
    fun surface(enabled: Boolean): Color = YellowstoneTheme.colors.surface(enabled)

    @Composable
    fun content(enabled: Boolean): Color = YellowstoneTheme.colors.content(enabled)

    @Composable
    fun stroke(enabled: Boolean): Color = YellowstoneTheme.colors.stroke(enabled)

    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> = rememberUpdatedState(surface(enabled))

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> = rememberUpdatedState(content(enabled))
}

/** Primary buttons: the primary button surfaces and text, no outline of their own. */
class YSButtonColorsPrimary : YSButtonColors(
    surface = { enabled -> if (enabled) buttonSurfacePrimaryRest else buttonSurfacePrimaryDisabled },
    content = { enabled -> if (enabled) buttonTextPrimaryRest else buttonTextPrimaryDisabled },
    stroke = { enabled -> if (enabled) buttonSurfacePrimaryRest else buttonSurfacePrimaryDisabled },
)

/** Secondary buttons: the secondary button surfaces and text. */
class YSButtonColorsSecondary : YSButtonColors(
    surface = { enabled -> if (enabled) buttonSurfaceSecondaryRest else buttonSurfaceSecondaryDisabled },
    content = { enabled -> if (enabled) buttonTextSecondaryRest else buttonTextSecondaryDisabled },
    stroke = { enabled -> if (enabled) strokePrimary else strokeDisabled },
)

/** Floating buttons: the floating surfaces and text, over the map. */
class YSButtonColorsFloating : YSButtonColors(
    surface = { enabled -> if (enabled) buttonSurfaceFloatingRest else buttonSurfaceFloatingDisabled },
    content = { enabled -> if (enabled) buttonTextFloating else buttonTextFloatingDisabled },
    stroke = { enabled -> if (enabled) strokePrimary else strokeDisabled },
)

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
