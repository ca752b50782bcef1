/*
 * Every size here is a constructor default, so a different set can be built by passing only the
 * values that change; spacing150 is 12 dp.
 */
package com.galrotra.yellowstone.ui.theme.spacing

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing tokens: spacingN is N / 100 of the 8 dp base step.
 */
class YellowstoneSpacing(
    val spacingZero: Dp = 0.dp,
    val spacing25: Dp = 2.dp,
    val spacing50: Dp = 4.dp,
    val spacing100: Dp = 8.dp,
    val spacing150: Dp = 12.dp,
    val spacing200: Dp = 16.dp,
    val spacing250: Dp = 20.dp,
    val spacing300: Dp = 24.dp,
    val spacing400: Dp = 32.dp,
    val spacing500: Dp = 40.dp,
    val spacing600: Dp = 48.dp,
    val spacing700: Dp = 56.dp,
    val spacing750: Dp = 60.dp,
)

/**
 * YellowstoneTheme provides only colours, so YellowstoneTheme.spacing returns this default unless
 * a provider further up supplies another set.
 */
val LocalSpacing = staticCompositionLocalOf { YellowstoneSpacing() }
