package com.galrotra.backcountry.common.ui.model

import androidx.annotation.StringRes
import com.galrotra.backcountry.R
import com.galrotra.supergraph.type.RoutePathKind

/**
 * The shape of a route's path.
 */
enum class BackcountryRouteShape(val tileName: String, @StringRes val displayName: Int) {
    LOOP("loop", R.string.backcountry_route_shape_loop),
    OUT_AND_BACK("out_and_back", R.string.backcountry_route_shape_out_and_back),
    POINT_TO_POINT("point_to_point", R.string.backcountry_route_shape_point_to_point),
    ;

    companion object {
        /** The shape a tile's route type names, in any case and with spaces or dashes; null for none. */
        fun fromTileName(name: String?): BackcountryRouteShape? {
            val tileName = name?.trim()?.lowercase()?.replace(Regex("[^a-z]+"), "_")
            return entries.firstOrNull { it.tileName == tileName }
        }
    }
}

fun RoutePathKind.toBackcountryRouteShape(): BackcountryRouteShape? = BackcountryRouteShape.fromTileName(rawValue)
