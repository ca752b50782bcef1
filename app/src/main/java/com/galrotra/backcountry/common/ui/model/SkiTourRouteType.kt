package com.galrotra.backcountry.common.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.backcountry.R
import com.galrotra.supergraph.type.SnowRoutePurpose
import kotlinx.serialization.Serializable

/**
 * The part a ski tour route plays: the way up, the way down, or the way out.
 */
@Serializable
enum class SkiTourRouteType(val tileValue: String, @StringRes val uiNameRes: Int, @DrawableRes val iconRes: Int) {
    APPROACH("approach", R.string.ski_tour_route_type_approach, R.drawable.ic_ski_tour_approach),
    DESCENT("descent", R.string.ski_tour_route_type_descent, R.drawable.ic_ski_tour_descent),
    EXIT("exit", R.string.ski_tour_route_type_exit, R.drawable.ic_ski_tour_exit),
    UNKNOWN("", R.string.ski_tour_route_type_unknown, R.drawable.ic_ski_tour_route),
    ;

    companion object {
        /** The type of a route tile's value; an unknown or missing value gives UNKNOWN. */
        fun fromTileValue(value: String?): SkiTourRouteType =
            entries.firstOrNull { it != UNKNOWN && it.tileValue.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}

/** The role a snow route's purpose gives it; UNKNOWN when it has none ski tours know. */
fun SnowRoutePurpose?.toSkiTourRouteType(): SkiTourRouteType = SkiTourRouteType.fromTileValue(this?.rawValue)
