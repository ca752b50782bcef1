package com.galrotra.yellowstone.ui.theme.radii

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radius tokens: radiusN is N / 100 of the 8 dp base step, as the spacing tokens are.
 */
class YellowstoneRadii(
    val radius100: Dp = 8.dp,
    val radius150: Dp = 12.dp,
    val radius200: Dp = 16.dp,
    val radius250: Dp = 20.dp,
)
