/*
 * Adapts the app's waypoint icon and color sources into the lists the picker uses and renders
 * preview bitmaps from them. Colors always start with a default pair built from local resources,
 * and icons list the regular set before the company set. The icon-color data path pairs every icon
 * with every color and hands each pair to WaypointGenerator, so its cost grows with both list
 * sizes. Name lookups search the same combined icon list and fall back to the default icon. No
 * state is kept beyond the constructor dependencies.
 */
package com.talretro.ui.attributes.waypoints

import android.content.Context

import com.talretro.domain.provider.RGBAColorProvider
import com.talretro.ui.data.IconData
import com.talretro.ui.helpers.WaypointGenerator
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.waypoints.WaypointColorPair
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair
import com.galrotra.waypoints.R

/**
 * Waypoint data source backed by [AppWaypointIcons] and [AppWaypoints].
 */
class WaypointAttributesImpl(
    private val context: Context,
    private val rbgaColorProvider: RGBAColorProvider,
    private val appWaypoints: AppWaypointIcons
) : WaypointAttributes {

    override fun getCompanyWaypointsIcons(): List<WaypointIcon> = appWaypoints.companyWaypoints

    /**
     * Returns the full user-selectable waypoint color list.
     *
     * The default waypoint color is always first, followed by the app-defined
     * palette colors.
     */
    override fun getAllWaypointColors(showCompanyColors: Boolean): List<WaypointColorPair> {
        // The name "default" and its place at index 0 set this pair apart from the palette entries
        // that follow.
        val defaultColor = WaypointColorPair(
            R.color.waypoint_default_background,
            R.color.waypoint_default_foreground,
            "default"
        )
        // Each palette entry is rewrapped as a WaypointColorPair, keeping its background,
        // foreground and name.
        val allNonDefaultColors = AppWaypoints.getAllNonDefaultColors(showCompanyColors).map {
            WaypointColorPair(it.backgroundColor, it.foregroundColor, it.name)
        }
        return listOf(defaultColor) + allNonDefaultColors
    }

    /**
     * Returns the regular waypoint icons, optionally followed by the
     * company waypoint icons.
     */
    override fun fetchAllWaypointIcons(includeCompanyIcons: Boolean): List<WaypointIcon> {
        return if (includeCompanyIcons) {
            // Company icons are appended, so indexes of regular icons stay the same with or
            // without them.
            appWaypoints.allWaypointIcons + appWaypoints.companyWaypoints
        } else {
            appWaypoints.allWaypointIcons
        }
    }

    override fun getDefaultWaypointIcon(): WaypointIcon = appWaypoints.defaultWaypointIcon

    /**
     * Not part of the interface, so it is reachable only through this concrete type.
     */
    fun getDefaultWaypointColor(): WaypointRGBAColorPair = AppWaypoints.defaultColor

    /**
     * Renders a composite bitmap for every waypoint icon and color combination.
     *
     * Returns a list of [IconData], one per combination.
     */
    override fun fetchWaypointIconColorData(): List<IconData> {
        // Produces icons × colors bitmaps, all rendered eagerly on the calling thread; for example
        // 20 icons and 12 colors give 240 bitmaps.
        return fetchAllWaypointIconColorCombinations().map { (icon, colorPair) ->
            val backgroundColor = rbgaColorProvider.getRGBAColor(colorPair.backgroundColor)
            // Both colors are resolved before rendering, and their resolved ints also go into the
            // id.
            val foregroundColor = rbgaColorProvider.getRGBAColor(colorPair.foregroundColor)
            // The id joins the icon's primary name with both color ints, so one icon in different
            // colors gets distinct ids; two pairs that resolve to the same ints yield the same id.
            IconData(
                "waypoint_${icon.primaryName}_${backgroundColor.toAndroidColor()}_${foregroundColor.toAndroidColor()}",
                WaypointGenerator.getFullWaypoint(
                    context,
                    backgroundColor,
                    foregroundColor,
                    icon.drawableId,
                )
            )
        }
    }

    /**
     * The first icon whose names contain the given name wins, regular icons before company ones;
     * an unknown name returns the default icon instead of throwing.
     */
    override fun fetchWaypointIconByName(name: String): WaypointIcon =
        fetchAllWaypointIcons(true)
            .firstOrNull { it.names.contains(name) }
            ?: appWaypoints.defaultWaypointIcon

    private fun fetchAllWaypointIconColorCombinations(): List<Pair<WaypointIcon, WaypointColorPair>> {
        // Default arguments apply here, so company icons and company colors are both included.
        val allWaypointIcons = fetchAllWaypointIcons()
        val allColors = getAllWaypointColors()
        // Icon-major order: every color for the first icon, then every color for the next.
        return buildList {
            allWaypointIcons.forEach { icon ->
                addAll(allColors.map { color -> icon to color })
            }
        }
    }

    companion object
}
