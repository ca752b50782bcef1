package com.galrotra.markups.data.entity

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A point the user placed; where it is, its [icon] and its wind and range settings are kept in
 * [geoJson], a GeoJSON Point feature.
 */
data class Waypoint(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val created: Date,
    override val updated: Date,
    override val isSelected: Boolean,
    override val hasBeenShared: Boolean = false,
    override val isOnServer: Boolean = false,
    override val isDeleted: Boolean = false,
    override val isAheadOfServer: Boolean = true,
    override val waypointColor: RGBAColor? = null,
    override val permissions: MarkupPermissions? = null,
    val icon: String = "Location",
    override val lastUpdatedOnServer: Date? = null,
) : Markup {
    override val type: MarkupType get() = MarkupType.WAYPOINT

    /**
     * The range drawn around the waypoint, from the "range_radius" property; null when it has none.
     */
    val radius: Radius? get() = property("range_radius", Radius::class.java)

    /**
     * The wind settings, from the "wind" property; null when it has none.
     */
    val windSettings: WindSettings? get() = property("wind", WindSettings::class.java)

    private fun <T> property(key: String, type: Class<T>): T? =
        (geoJson.get("properties") as? JsonObject)?.get(key)?.let { Gson().fromJson(it, type) }

    /**
     * A range around the waypoint, [distance] in meters, shown in [unit].
     */
    data class Radius(
        val distance: Double? = null,
        val isVisible: Boolean = true,
        val unit: DistanceUnit? = DistanceUnit.YARD,
    )

    /**
     * Which wind the waypoint shows, and the [optimal] wind directions, in degrees, for it.
     */
    data class WindSettings(
        val isVisible: Boolean = true,
        val optimal: List<Range>? = null,
        val type: WindType? = null,
    )

    data class Range(
        val start: Int,
        val end: Int,
    )

    enum class WindType {
        CURRENT,
        OPTIMAL,
    }

    companion object {
        fun createDefaultName(date: Date = Date()): String =
            "Waypoint ${SimpleDateFormat("MM/dd/yy h:mm a", Locale.US).format(date)}"

        /**
         * The point of a waypoint's GeoJSON; null when it has no coordinates.
         */
        fun getONXPointFromWaypointGeoJson(geoJson: JsonObject?): ONXPoint? =
            ((geoJson?.get("geometry") as? JsonObject)?.get("coordinates") as? JsonArray)
                ?.let(GeoJsonizer::buildPoint)
    }
}
