package com.galrotra.galrotra.markups.waypoints

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of a waypoint type list, as the content filter shows the icons: the type's name, every
 * name that selects it, its label and its art.
 */
sealed class TypeListItem {
    data class Type(
        val title: String,
        val names: List<String>,
        @StringRes val resource: Int,
        @DrawableRes val drawable: Int,
        val selected: Boolean,
    ) : TypeListItem()
}
