package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** The brand's green, for what is on or chosen. */
val tertiaryGreen = Color(0xFF2E7D32)

/** The backcountry vertical's brand blue (its moderate difficulty pills). */
val brandBackcountry = Color(0xFF1565C0)

/** Black, as the cards name it (the hardest difficulty pills). */
val black = baseBlack
