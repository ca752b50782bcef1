package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

/*
 * The plain black, white and the greys between them, each greyN N parts in a hundred of the way
 * from white towards black, so that white text reads on grey70 and darker, black text on lighter.
 */
val baseWhite = Color(0xFFFFFFFF)
val baseBlack = Color(0xFF000000)
val grey20 = Color(0xFFD1D1D1)
val grey30 = Color(0xFFBABABA)
val grey35 = Color(0xFFAFAFAF)
val grey40 = Color(0xFFA3A3A3)
val grey50 = Color(0xFF8C8C8C)
val grey60 = Color(0xFF757575)
val grey70 = Color(0xFF5E5E5E)
val grey80 = Color(0xFF474747)
val grey90 = Color(0xFF303030)
val grey100 = Color(0xFF1A1A1A)
