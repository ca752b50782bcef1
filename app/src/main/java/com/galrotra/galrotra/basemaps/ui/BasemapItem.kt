package com.galrotra.galrotra.basemaps.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.map.BasemapInfo

/** A basemap on the selection card; [onClick] selects it. */
data class BasemapItem(
    val basemapInfo: BasemapInfo,
    @DrawableRes val drawableRes: Int,
    @StringRes val stringRes: Int,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)

enum class BasemapDimensionId { TWO_D, THREE_D }

/** The 2D or 3D button of the basemap card; a locked button can't be chosen. */
data class BasemapDimensionButtonState(
    val id: BasemapDimensionId,
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val isSelected: Boolean,
    val isLocked: Boolean = false,
)

data class BasemapDimensionSelectorState(val buttons: List<BasemapDimensionButtonState>)
