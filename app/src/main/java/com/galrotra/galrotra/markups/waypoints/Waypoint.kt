package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.waypoints.WaypointColorPair
import com.galrotra.waypoints.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * A point the user placed. Its place is the geometry of its GeoJSON Point feature, its icon the
 * feature's "icon" property and its pin colour the markup's waypoint colour.
 */
class Waypoint(model: MarkupModel) : Markup(model) {
    init {
        model.type = MarkupType.WAYPOINT
    }

    private val properties: JsonObject
        get() = geoJson.getAsJsonObject("properties") ?: JsonObject().also { geoJson.add("properties", it) }

    /**
     * The icon's name; a waypoint without one shows the default icon.
     */
    var icon: String
        get() = (geoJson.getAsJsonObject("properties")?.get("icon") as? JsonPrimitive)?.asString
            ?: AppConstants.DEFAULT_WAYPOINT
        set(value) = properties.addProperty("icon", value)

    val point: ONXPoint
        get() = getONXPointFromWaypointGeoJson(geoJson)

    /**
     * Moves the waypoint, keeping its properties; the bounds follow.
     */
    fun setPointFromLatitudeAndLongitude(latitude: Double, longitude: Double) {
        val moved = geoJson.deepCopy().apply {
            addProperty("type", "Feature")
            add("geometry", JsonObject().apply {
                addProperty("type", "Point")
                add("coordinates", JsonArray().apply {
                    add(longitude)
                    add(latitude)
                })
            })
            if (get("properties") == null) add("properties", JsonObject())
        }
        geoJson = moved
    }

    fun fetchOnxPoint(callback: (ONXPoint) -> Unit) {
        callback(point)
    }

    /**
     * The pin's fill: the waypoint's colour, else the default one.
     */
    fun getBackgroundColor(context: Context): RGBAColor =
        waypointColor ?: RGBAColor(context.getColor(R.color.waypoint_default_background))

    /**
     * The pin's ring: the foreground of the palette colour whose fill the waypoint has, else the
     * default ring.
     */
    fun getForegroundColor(context: Context): RGBAColor {
        val background = getBackgroundColor(context).toAndroidColor()
        val pair = allWaypointColors.plus(AppWaypoints.getAllNonDefaultColors(true))
            .firstOrNull { context.getColor(it.backgroundColor) == background }
        return RGBAColor(context.getColor(pair?.foregroundColor ?: R.color.waypoint_default_foreground))
    }

    companion object {
        /**
         * Every stored waypoint, those flagged deleted too.
         */
        val allIncludingDeleted: List<Waypoint>
            get() = MarkupModel.getAllMarkupModelsOfType(MarkupType.WAYPOINT).map { Waypoint(it) }

        /**
         * The colours the pin picker offers: the default first, then the palette.
         */
        val allWaypointColors: List<WaypointColorPair>
            get() = listOf(
                WaypointColorPair(R.color.waypoint_default_background, R.color.waypoint_default_foreground, "default")
            ) + AppWaypoints.getAllNonDefaultColors(false)

        /**
         * The point of a waypoint's GeoJSON ([longitude, latitude, elevation]); (0, 0) when it has
         * no readable coordinates.
         */
        fun getONXPointFromWaypointGeoJson(geoJson: JsonObject?): ONXPoint =
            (geoJson?.get("geometry") as? JsonObject)?.get("coordinates")?.let { it as? JsonArray }
                ?.takeIf { it.size() >= 2 }
                ?.let { ONXPoint(it[1].asDouble, it[0].asDouble, if (it.size() > 2) it[2].asLong else 0L) }
                ?: ONXPoint(0.0, 0.0)
    }
}
