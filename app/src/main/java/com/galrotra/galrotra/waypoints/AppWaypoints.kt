/*
 * Holds the app's fixed waypoint color palette: one default pair given as direct RGB values, and
 * two lists of named pairs given as Android color resource ids, one general and one
 * company-specific. Callers get the selectable list with or without the company colors, and can
 * test whether a color matches the company set.
 */
package com.galrotra.galrotra.waypoints

import android.content.Context
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.waypoints.R

object AppWaypoints {
    val defaultColor = WaypointRGBAColorPair(
        RGBAColor(0xFF3300),
        RGBAColor(0xC92800),
        "default"
    )
    /**
     * Same hex values and name as defaultColor, except that each RGBAColor also receives 255 as
     * its second argument.
     */
    val defaultColorAlpha = WaypointRGBAColorPair(
        RGBAColor(0xFF3300, 255),
        RGBAColor(0xC92800, 255),
        "default"
    )

    /**
     * These hold resource ids rather than colors, so they must be resolved through a Context
     * before comparing; list order is the order callers receive.
     */
    private val nonDefaultColors = listOf(
        WaypointColorPair(R.color.waypoint_blue_background, R.color.waypoint_blue_foreground, "blue"),
        WaypointColorPair(R.color.waypoint_cyan_background, R.color.waypoint_cyan_foreground, "cyan"),
        WaypointColorPair(R.color.waypoint_green_background, R.color.waypoint_green_foreground, "green"),
        WaypointColorPair(R.color.waypoint_black_background, R.color.waypoint_black_foreground, "black"),
        WaypointColorPair(R.color.waypoint_white_background, R.color.waypoint_white_foreground, "white"),
        WaypointColorPair(R.color.waypoint_magenta_background, R.color.waypoint_magenta_foreground, "magenta"),
        WaypointColorPair(R.color.waypoint_yellow_background, R.color.waypoint_yellow_foreground, "yellow"),
        WaypointColorPair(R.color.waypoint_red_background, R.color.waypoint_red_foreground, "red"),
        WaypointColorPair(R.color.waypoint_brown_background, R.color.waypoint_brown_foreground, "brown"),
    )

    private val companyWaypointColors = listOf(
        WaypointColorPair(R.color.waypoint_leupold_background, R.color.waypoint_leupold_foreground, "leupold"),
        WaypointColorPair(R.color.waypoint_sig_background, R.color.waypoint_sig_foreground, "sigsauer"),
        WaypointColorPair(R.color.waypoint_horus_background, R.color.waypoint_horus_foreground, "horus"),
        WaypointColorPair(R.color.waypoint_revic_background, R.color.waypoint_revic_foreground, "revic"),
        WaypointColorPair(R.color.waypoint_leica_background, R.color.waypoint_leica_foreground, "leica")

    )

    /**
     * Resolves every company background resource on each call and compares it with exact Int
     * equality against color.toAndroidColor(); foreground colors are not checked, so a color that
     * matches only a company foreground returns false.
     */
    fun isColorCompanyExclusive(context: Context, color: RGBAColor): Boolean {
        val companyColors = companyWaypointColors.map {
            context.getColor(it.backgroundColor)
        }
        return companyColors.contains((color.toAndroidColor()))
    }

    /**
     * Company colors are appended after the general ones, and the default pair is in neither list.
     */
    fun getAllNonDefaultColors(showCompanyColors: Boolean) =
        if (showCompanyColors) nonDefaultColors + companyWaypointColors else nonDefaultColors
}
