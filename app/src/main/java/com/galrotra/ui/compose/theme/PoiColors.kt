package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

// The tints the map draws points of interest in, light and dark: three greys from darkest to
// lightest, and blue for water features.
val poiGray1Light = Color(0xFF3D3D3D)
val poiGray1Dark = Color(0xFFE0E0E0)
val poiGray2Light = Color(0xFF5C5C5C)
val poiGray2Dark = Color(0xFFC2C2C2)
val poiGray3Light = Color(0xFF7A7A7A)
val poiGray3Dark = Color(0xFFA3A3A3)
val waterTintLight = Color(0xFF1F6FB2)
val waterTintDark = Color(0xFF6FB4EE)
