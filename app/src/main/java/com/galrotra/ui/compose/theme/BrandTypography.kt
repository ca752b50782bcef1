/*
 * Builds each brand text style once per instance as a fixed TextStyle. Styles read from the passed
 * YellowstoneTypography follow whichever instance is given, so swapping it changes only those,
 * while the literal styles stay the same. Callers read them through BrandTheme.typography.
 */
package com.galrotra.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galrotra.yellowstone.ui.theme.typography.YellowstoneTypography

/**
 * The text styles that [BrandTheme] gives its content: the design system's where it has one of the
 * name, plain sizes otherwise (titles largest first, then subtitles, body, buttons and metadata).
 */
class BrandTypography(ys: YellowstoneTypography = YellowstoneTypography()) {
    /**
     * Literal styles carry no font family of their own. They set only size, line height and
     * weight: here 32sp text on a 40sp line leaves 8sp of leading.
     */
    val title1 = TextStyle(fontSize = 32.sp, lineHeight = 40.sp, fontWeight = FontWeight.Bold)
    val title3 = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold)
    val title4 = ys.textTitle4
    val title5 = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold)
    val title6 = ys.textTitle6
    val subtitle1 = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium)
    val subtitle2 = ys.textSubtitle2
    val subtitle3 = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold)
    val subtitle4 = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
    val body1 = ys.textBody1
    val body1Bold = ys.textBody1Bold
    /**
     * A copy of body1 that keeps its size, line height and family, so it follows the design
     * system's body1 and differs only in weight.
     */
    val body1Medium = body1.copy(fontWeight = FontWeight.Medium)
    val body3 = TextStyle(fontSize = 12.sp, lineHeight = 18.sp)
    val button1 = ys.textButton1
    /**
     * The same TextStyle as button1, not a copy, so both names always give an equal style.
     */
    val button = button1
    val button2 = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
    val button4 = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold)
    val button5 = TextStyle(fontSize = 10.sp, lineHeight = 14.sp, fontWeight = FontWeight.SemiBold)
    /**
     * metaData1Light and metaDataMedium both start from the design system's metadata1 and differ
     * only in weight.
     */
    val metaData1Light = ys.textMetadata1.copy(fontWeight = FontWeight.Light)
    val metaData3 = TextStyle(fontSize = 11.sp, lineHeight = 14.sp)
    val metaData4 = TextStyle(fontSize = 10.sp, lineHeight = 12.sp)
    val metaDataBold = ys.textMetadata1Bold
    val metaDataMedium = ys.textMetadata1.copy(fontWeight = FontWeight.Medium)
}
