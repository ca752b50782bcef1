package com.galrotra.galrotra.basemaps.v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionSelectorState
import com.galrotra.galrotra.basemaps.ui.BasemapItem
import com.galrotra.galrotra.purchase.upsells.data.PromoVideoPlayerConfig
import com.galrotra.map.BasemapInfo

/** A basemap the selection card offers, with its picture and name. */
data class BasemapItemInfo(
    val basemapInfo: BasemapInfo,
    @DrawableRes val drawableRes: Int,
    @StringRes val stringRes: Int,
)

/**
 * What the basemap selection card shows: the 2D/3D selector, the basemaps, whether the feature
 * discovery upsell shows, and its promo video.
 */
data class BasemapDisplay(
    val dimensionSelectorState: BasemapDimensionSelectorState = BasemapDimensionSelectorState(emptyList()),
    val basemapItems: List<BasemapItem> = emptyList(),
    val upsellItemDisplay: Boolean = false,
    val promoVideoPlayerConfig: PromoVideoPlayerConfig? = null,
)
