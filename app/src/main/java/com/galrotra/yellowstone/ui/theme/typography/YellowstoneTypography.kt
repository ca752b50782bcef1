package com.galrotra.yellowstone.ui.theme.typography

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the design system.
 */
class YellowstoneTypography(
    val textMetadata1Bold: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
)

val LocalTypography = staticCompositionLocalOf { YellowstoneTypography() }
