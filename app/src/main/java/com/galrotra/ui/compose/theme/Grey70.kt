package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** A light grey, visible on the light and the dark surfaces alike. */
val Grey70 = Color(0xFFB3B3B3)
