package com.galrotra.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.color.LocalColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColorLightPalette
import com.galrotra.yellowstone.ui.theme.color.YellowstoneVerticalColors

/** Whether the [BrandTheme] in force is dark. */
val LocalDarkTheme = staticCompositionLocalOf { false }

val LocalBrandColors = staticCompositionLocalOf { YellowstoneColorLightPalette.toBrandColors() }

val LocalBrandTypography = staticCompositionLocalOf { BrandTypography() }

val LocalBrandDimens = staticCompositionLocalOf { BrandDimens() }

/**
 * The brand's theme on the design system: the palette of [themeStyle] (the vertical's colours
 * unless given), dark when [darkTheme], for [content] and the design-system components in it.
 * A theme that is not [isDynamic] keeps the light palette whatever the mode.
 */
@Composable
fun BrandTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    isDynamic: Boolean = true,
    themeStyle: YellowstoneVerticalColors = provideYSColors(),
    content: @Composable () -> Unit,
) {
    val dark = isDynamic && darkTheme
    val palette = if (dark) themeStyle.dark else themeStyle.light
    val colors = palette.toBrandColors()
    CompositionLocalProvider(
        LocalDarkTheme provides dark,
        LocalColors provides palette,
        LocalBrandColors provides colors,
        LocalContentColor provides colors.onBackground,
        content = content,
    )
}

/** The tokens in force inside [BrandTheme]. */
object BrandTheme {
    val colors: BrandColors
        @Composable @ReadOnlyComposable get() = LocalBrandColors.current

    val dimens: BrandDimens
        @Composable @ReadOnlyComposable get() = LocalBrandDimens.current

    val typography: BrandTypography
        @Composable @ReadOnlyComposable get() = LocalBrandTypography.current
}

/** The colours in force, as [BrandTheme.colors] gives them (many screens import them by this name). */
val colors: BrandColors
    @Composable @ReadOnlyComposable get() = BrandTheme.colors

/** The sizes in force, as [BrandTheme.dimens] gives them. */
val dimens: BrandDimens
    @Composable @ReadOnlyComposable get() = BrandTheme.dimens
