package com.galrotra.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes and spacings that [BrandTheme] gives its content, from the smallest step up. */
class BrandDimens(
    val xxxsmall: Dp = 2.dp,
    val xxsmall: Dp = 4.dp,
    val xsmall: Dp = 8.dp,
    val small: Dp = 12.dp,
    val default: Dp = 12.dp,
    val medium: Dp = 16.dp,
    val medium_large: Dp = 20.dp,
    val mediumLarge: Dp = medium_large,
    val large: Dp = 24.dp,
    val xlarge: Dp = 32.dp,
    val xxlarge: Dp = 40.dp,
    val cornerRadius: Dp = 8.dp,
    val cardPadding: Dp = 16.dp,
    val iconSpacing: Dp = 8.dp,
    val markupIconSize: Dp = 24.dp,
    val minTouchTargetSize: Dp = 48.dp,
    val garageItemHeight: Dp = 72.dp,
    val garageItemThumbnailSize: Dp = 56.dp,
)
