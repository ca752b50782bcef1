package com.galrotra.galrotra.discover.discovertrails.model.display

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The chip over a card's picture that says why the route is promoted: an icon and a label. */
data class DiscoverPromotionChipDisplay(
    @DrawableRes val iconRes: Int,
    @StringRes val text: Int,
)
