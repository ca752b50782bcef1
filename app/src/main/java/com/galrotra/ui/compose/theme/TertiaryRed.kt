package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** The red that marks an error. */
val TertiaryRed = Color(0xFFD32F2F)
