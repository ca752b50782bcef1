package com.galrotra.yellowstone.ui.theme.sizing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Icon size tokens. */
class YellowstoneIconSizes(
    val medium: Dp = 24.dp,
)
