package com.galrotra.galrotra.bottomnavigation

import androidx.annotation.DrawableRes

/**
 * The bottom navigation header's button that a screen sets: its text, and optionally an icon and
 * what a click does; with neither, the header shows the text alone.
 */
data class BottomNavigationHeaderButtonConfig(
    val text: String,
    @DrawableRes val iconId: Int? = null,
    val onClick: (() -> Unit)? = null,
)
