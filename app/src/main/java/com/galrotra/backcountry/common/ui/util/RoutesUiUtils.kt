package com.galrotra.backcountry.common.ui.util

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.galrotra.backcountry.R
import com.galrotra.map.MapMode

/** The name of the mode's routes ("hike routes", "hike route" for a [count] of one). */
@Composable
fun MapMode?.toRoutesUiLabel(count: Int = 2): String = pluralStringResource(
    when (this) {
        MapMode.DIRT -> R.plurals.routes_label_hike
        MapMode.MTB -> R.plurals.routes_label_bike
        MapMode.SNOW -> R.plurals.routes_label_ski
        MapMode.CLIMB -> R.plurals.routes_label_climb
        null -> R.plurals.routes_label_any
    },
    count,
)

/** The mode's activity icon. */
@DrawableRes
fun MapMode.getIconRes(): Int = when (this) {
    MapMode.DIRT -> R.drawable.ic_activity_hike
    MapMode.MTB -> R.drawable.ic_mtb_mode
    MapMode.SNOW -> R.drawable.ic_ski_tour_route
    MapMode.CLIMB -> R.drawable.ic_activity_climb
}
