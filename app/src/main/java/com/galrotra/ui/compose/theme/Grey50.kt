package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** A mid grey, half way from black to white. */
val Grey50 = Color(0xFF808080)
