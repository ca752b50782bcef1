package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColorDarkPalette
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColorLightPalette
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneVerticalColors

/** The colours that [BrandTheme] gives its content, taken from a design-system palette. */
class BrandColors(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val surfaceSecondary: Color,
    val onSurface: Color,
    val onSurfaceSecondary: Color,
    val onSurfaceAlt: Color,
    val destructive: Color,
)

/** The brand colours of a design-system palette: its brand colours, surfaces and text. */
fun YellowstoneColors.toBrandColors() = BrandColors(
    primary = brandPrimary,
    onPrimary = buttonTextPrimaryRest,
    secondary = brandSecondary,
    background = backgroundPrimary,
    onBackground = textPrimary,
    surface = surfacePrimary,
    surfaceSecondary = surfaceSecondary,
    onSurface = textPrimary,
    onSurfaceSecondary = textSecondary,
    onSurfaceAlt = textTertiary,
    destructive = alertError,
)

/** The offroad brand's colour. */
val BrandOffroad = Color(0xFFF29F05)

private class OffroadColors(palette: YellowstoneColors) : YellowstoneColors by palette {
    override val brandPrimary = BrandOffroad
    override val buttonSurfacePrimaryRest = BrandOffroad
    override val buttonSurfacePrimaryActive = BrandOffroad
    override val buttonSurfacePrimaryDisabled = BrandOffroad.copy(alpha = 0.5f)
}

/** The design-system palettes with the offroad brand's colour as their brand and primary buttons' colour. */
val offroadColors = YellowstoneVerticalColors(
    light = OffroadColors(YellowstoneColorLightPalette),
    dark = OffroadColors(YellowstoneColorDarkPalette),
)
