package com.galrotra.yellowstone.ui.theme.sizing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size tokens (icons and controls): sizingN is N / 100 of the 8 dp base step, as the spacing
 * tokens are.
 */
class YellowstoneSizing(
    val sizing200: Dp = 16.dp,
)
