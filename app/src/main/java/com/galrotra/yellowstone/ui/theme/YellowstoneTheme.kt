package com.galrotra.yellowstone.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import com.galrotra.yellowstone.ui.theme.color.DefaultColors
import com.galrotra.yellowstone.ui.theme.color.LocalColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneVerticalColors
import com.galrotra.yellowstone.ui.theme.radii.YellowstoneRadii
import com.galrotra.yellowstone.ui.theme.sizing.YellowstoneIconSizes
import com.galrotra.yellowstone.ui.theme.sizing.YellowstoneSizing
import com.galrotra.yellowstone.ui.theme.spacing.LocalSpacing
import com.galrotra.yellowstone.ui.theme.spacing.YellowstoneSpacing
import com.galrotra.yellowstone.ui.theme.typography.LocalTypography
import com.galrotra.yellowstone.ui.theme.typography.YellowstoneTypography

/** Whether a theme follows the device's dark mode or keeps to one palette. */
enum class ThemeRestriction { USE_DEVICE, FORCE_LIGHT, FORCE_DARK }

/**
 * Applies the dark palette of [colors] when the device is in dark mode (or [restriction] forces it)
 * and its light palette otherwise, for everything in [content].
 */
@Composable
fun YellowstoneTheme(
    restriction: ThemeRestriction = ThemeRestriction.USE_DEVICE,
    colors: YellowstoneVerticalColors = DefaultColors,
    content: @Composable () -> Unit,
) {
    val dark = when (restriction) {
        ThemeRestriction.USE_DEVICE -> isSystemInDarkTheme()
        ThemeRestriction.FORCE_LIGHT -> false
        ThemeRestriction.FORCE_DARK -> true
    }
    CompositionLocalProvider(
        LocalColors provides if (dark) colors.dark else colors.light,
        content = content,
    )
}

/** The tokens in force inside [YellowstoneTheme]. */
object YellowstoneTheme {
    val colors: YellowstoneColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: YellowstoneTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val spacing: YellowstoneSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current

    val radii = YellowstoneRadii()

    val sizing = YellowstoneSizing()

    val iconSizes = YellowstoneIconSizes()
}
