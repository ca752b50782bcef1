package com.galrotra.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The brand's tokens in force: its colours, text styles and dimensions. */
object BrandTheme {
    val typography: BrandTypography
        @Composable @ReadOnlyComposable get() = LocalBrandTypography.current
}

val BrandTheme.colors: BrandColors
    @Composable @ReadOnlyComposable get() = LocalBrandColors.current

val BrandTheme.dimens: BrandDimens
    @Composable @ReadOnlyComposable get() = LocalBrandDimens.current

/** The brand's colours by role; the defaults are the light palette. */
class BrandColors(
    val primary: Color = tertiaryGreen,
    val onPrimary: Color = baseWhite,
    val secondary: Color = Color(0xFF455A64),
    val background: Color = baseWhite,
    val onBackground: Color = Color(0xFF1A1A1A),
    val surface: Color = Color(0xFFF5F5F5),
    val surfaceSecondary: Color = Color(0xFFEBEBEB),
    val onSurface: Color = Color(0xFF1A1A1A),
    val onSurfaceSecondary: Color = grey50,
    val onSurfaceAlt: Color = grey60,
    val destructive: Color = TertiaryRed,
)

/** The brand's text styles: titles, subtitles, body, buttons and metadata, from largest down. */
class BrandTypography(
    val title1: TextStyle = TextStyle(fontSize = 32.sp, lineHeight = 40.sp, fontWeight = FontWeight.Bold),
    val title3: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold),
    val title4: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val title5: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val title6: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val subtitle1: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val subtitle2: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium),
    val subtitle3: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val subtitle4: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val body1Bold: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val body1Medium: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val body3: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val button: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    val button1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    val button2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val button4: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold),
    val button5: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 14.sp, fontWeight = FontWeight.SemiBold),
    val metaData1Light: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Light),
    val metaData3: TextStyle = TextStyle(fontSize = 11.sp, lineHeight = 14.sp),
    val metaData4: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 12.sp),
    val metaDataBold: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
    val metaDataMedium: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
)

/** The brand's spacing steps, corner radius and the sizes of its list items and icons. */
class BrandDimens(
    val default: Dp = 0.dp,
    val xxxsmall: Dp = 2.dp,
    val xxsmall: Dp = 4.dp,
    val xsmall: Dp = 8.dp,
    val small: Dp = 12.dp,
    val medium: Dp = 16.dp,
    val medium_large: Dp = 20.dp,
    val mediumLarge: Dp = 20.dp,
    val large: Dp = 24.dp,
    val xlarge: Dp = 32.dp,
    val xxlarge: Dp = 40.dp,
    val cornerRadius: Dp = 16.dp,
    val cardPadding: Dp = 16.dp,
    val iconSpacing: Dp = 8.dp,
    val markupIconSize: Dp = 24.dp,
    val minTouchTargetSize: Dp = 48.dp,
    val garageItemHeight: Dp = 72.dp,
    val garageItemThumbnailSize: Dp = 56.dp,
)

val LocalBrandColors = staticCompositionLocalOf { BrandColors() }
val LocalBrandTypography = staticCompositionLocalOf { BrandTypography() }
val LocalBrandDimens = staticCompositionLocalOf { BrandDimens() }
