package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.common.ColorWrapper

/**
 * A row of a waypoint colour list, as the content filter shows its colours.
 */
sealed class ColorListItem {
    data class Color(val color: ColorWrapper, val selected: Boolean) : ColorListItem()
}
