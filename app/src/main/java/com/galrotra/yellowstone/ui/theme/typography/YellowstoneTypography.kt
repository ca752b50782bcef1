/*
 * Holds every text style as a constructor default, so a set with a few changes can be built by
 * passing just those. Styles are read through YellowstoneTheme.typography from LocalTypography.
 * Each title's line height is 6 sp above its size, from 34/40 down to 18/24. The body sizes step
 * 18/26, 16/24, 14/20 and 12/16. None of the styles sets a font family, and the plain ones leave
 * the weight unset too. Several repeat others exactly: textButton3 and textButtonSmall match,
 * textSubtitle1 equals textBody1Medium, bodyMedium equals textBody2, textBodyLarge equals
 * textBody1, and textCardHeading equals textBody1Bold. Sheet headers here use textTitle6.
 */
package com.galrotra.yellowstone.ui.theme.typography

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the design system.
 */
class YellowstoneTypography(
    val textTitle1: TextStyle = TextStyle(fontSize = 34.sp, lineHeight = 40.sp, fontWeight = FontWeight.Bold),
    val textTitle2: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold),
    val textTitle3: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold),
    val textTitle4: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val textTitle5: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val textTitle6: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val textBody0: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 26.sp),
    val textBody0Bold: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val textBody1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val textBody1Medium: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val textBody1Bold: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val textBody2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val textBody2Bold: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold),
    val textBody3: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val textButton1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    val textButton2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val headlineSmall: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.SemiBold),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val textCardHeading: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val textButton3: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold),
    val textButtonSmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold),
    val textSubtitle1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val textSubtitle3: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val textSubtitle2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val textMetadata1: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val textMetadata1Medium: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val textMetadata1Bold: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
    val textBodyLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val labelMedium: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
)

/**
 * YellowstoneTheme does not provide this local, so reads get this default set unless another
 * provider is placed above them; being static, a change of provided value recomposes everything
 * beneath it.
 */
val LocalTypography = staticCompositionLocalOf { YellowstoneTypography() }
