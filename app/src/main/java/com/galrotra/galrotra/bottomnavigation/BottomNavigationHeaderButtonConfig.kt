package com.galrotra.galrotra.bottomnavigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The button a screen of the bottom navigation puts in its header: its text, its icon (none when
 * null) and what a tap does.
 */
class BottomNavigationHeaderButtonConfig(
    @StringRes val headerTextResId: Int,
    @DrawableRes val headerImageResId: Int? = null,
    val onClick: () -> Unit,
)
