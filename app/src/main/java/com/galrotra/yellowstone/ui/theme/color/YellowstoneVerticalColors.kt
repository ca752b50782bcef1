package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A vertical's colours: the palette that [com.galrotra.yellowstone.ui.theme.YellowstoneTheme]
 * applies in light mode and the one it applies in dark mode.
 */
class YellowstoneVerticalColors(
    val light: YellowstoneColors,
    val dark: YellowstoneColors,
)

val DefaultColors = YellowstoneVerticalColors(
    light = YellowstoneColorLightPalette,
    dark = YellowstoneColorDarkPalette,
)

/** The palette in force, provided by YellowstoneTheme. */
val LocalColors = staticCompositionLocalOf<YellowstoneColors> { YellowstoneColorLightPalette }
