package com.galrotra.galrotra.customviews.weather

import androidx.annotation.DrawableRes
import galrotra.hunt.R

/** The wind stat's icons: an arrow (turned to where the wind blows) or the calm mark. */
object WindQuickStat {
    @DrawableRes val WIND_ARROW: Int = R.drawable.ic_wind_arrow
    @DrawableRes val CALM_WIND: Int = R.drawable.ic_wind_calm
}
