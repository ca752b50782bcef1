package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** The brand's green, for what is on or chosen. */
val tertiaryGreen = Color(0xFF2E7D32)
