package com.galrotra.galrotra.ski.ui

import android.net.Uri
import androidx.annotation.StringRes
import com.galrotra.backcountry.R

/**
 * The ski tour details' destinations: each route is its base name followed by its arguments as
 * path segments, in the order the details' nav host declares them.
 */
internal enum class SkiTourDetailsDestinations(val baseRouteName: String, @StringRes val staticToolbarTitleRes: Int? = null) {
    REGION_OVERVIEW("region_overview"),
    ZONE_LIST("zone_list", R.string.ski_tour_details_ski_tour_zones_header),
    ZONE_OVERVIEW("zone_overview"),
    ROUTE_LIST("route_list"),
    ROUTE_OVERVIEW("route_overview"),
    ABOUT_PUBLISHER("about_publisher"),
    ABOUT_LOW_ANGLE("about_low_angle", R.string.ski_tour_route_promotion_low_angle),
    ABOUT_SLOPE_ASPECT("about_slope_aspect", R.string.ski_tour_about_slope_aspect_title),
    ABOUT_ATES("about_ates", R.string.ski_tour_about_ates_title),
    ABOUT_CES("about_ces", R.string.ski_tour_about_ces_title),
    SNOTEL("snotel"),
    WEATHER("weather", R.string.backcountry_weather_tile_data_type),
    ;

    /**
     * This destination's route with [args] as its path arguments, each encoded for a path segment;
     * a null argument goes as navigation's null value.
     */
    fun routeNameWithArgValues(vararg args: String?): String =
        (listOf(baseRouteName) + args.map { it?.let(Uri::encode) ?: "@null" }).joinToString("/")

    companion object {
        /** The destination of a route as the nav host declares it (its base name, then its arguments), or null. */
        fun fromRouteName(routeName: String?): SkiTourDetailsDestinations? =
            routeName?.substringBefore('/')?.let { base -> entries.firstOrNull { it.baseRouteName == base } }
    }
}
