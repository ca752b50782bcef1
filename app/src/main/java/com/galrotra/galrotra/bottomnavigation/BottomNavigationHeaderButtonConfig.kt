package com.galrotra.galrotra.bottomnavigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The button a screen of the bottom navigation puts in its header: its text (a resource, or a
 * text such as the menu's configured one), its icon (none when null) and what a tap does (none
 * when null: the header shows the text alone).
 */
data class BottomNavigationHeaderButtonConfig(
    @StringRes val headerTextResId: Int? = null,
    @DrawableRes val headerImageResId: Int? = null,
    val text: String? = null,
    val onClick: (() -> Unit)? = null,
)
