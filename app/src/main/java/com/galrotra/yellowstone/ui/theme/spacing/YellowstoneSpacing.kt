package com.galrotra.yellowstone.ui.theme.spacing

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing tokens: spacingN is N / 100 of the 8 dp base step.
 */
class YellowstoneSpacing(
    val spacing50: Dp = 4.dp,
    val spacing200: Dp = 16.dp,
)

val LocalSpacing = staticCompositionLocalOf { YellowstoneSpacing() }
