package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

// The brand's base palette: white, the greys (a higher number is lighter) and green.
val baseWhite = Color(0xFFFFFFFF)
val grey35 = Color(0xFF595959)
val grey40 = Color(0xFF666666)
val grey50 = Color(0xFF808080)
val grey80 = Color(0xFFCCCCCC)
val grey90 = Color(0xFFE6E6E6)
val grey100 = Color(0xFFF2F2F2)
val tertiaryGreen = Color(0xFF2E7D32)
