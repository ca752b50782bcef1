/*
 * Models a waypoint markup whose location and options are stored in a GeoJSON Feature object. At
 * construction the point is read from the geometry coordinates into onxPoint, and the range_radius
 * and wind properties are read through getGeoJsonProperty. setRadius and setWindSettings return
 * copies built on a deep-copied geoJson, while setPoint rewrites geoJson and the four boundary
 * fields in place. The companion parses the point and icon while tolerating missing pieces. The
 * nested wind types rate the current wind direction against the optimal directions.
 */
package com.galrotra.markups.data.dto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrotra.common.ColorWrapper
import com.galrotra.common.asColorWrapper
import com.galrotra.common.logError
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.GeometryEngineUtil
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.Meter
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.now
import com.galrotra.common.utils.toDate
import com.galrotra.markups.data.dto.extensions.markupDefaultName
import com.galrotra.markups.data.dto.extensions.toBoundingBox
import java.time.LocalDateTime
import java.util.Date
import java.util.UUID

/**
 * Every value is forwarded to MarkupDto with markupType fixed to WAYPOINT. created and updated
 * default to the current time, and construction fails with an error if that conversion yields
 * null.
 */
data class WaypointDto(
    override val uuid: String = UUID.randomUUID().toString(),
    override val userUUID: String,

    override val name: String = createDefaultName(),
    override val notes: String = "",
    override val geoJson: JsonObject,
    override var topLatitude: Double,
    override var bottomLatitude: Double,
    override var rightLongitude: Double,
    override var leftLongitude: Double,
    override val created: Date = LocalDateTime.now().toDate() ?: error("Failed to get now date"),
    override val updated: Date = LocalDateTime.now().toDate() ?: error("Failed to get now date"),
    override val isSelected: Boolean = false,

    override val hasBeenShared: Boolean = false,
    override val isOnServer: Boolean = false,
    override val isDeleted: Boolean = false,
    override val isAheadOfServer: Boolean = true,

    override val waypointColor: RGBAColor? = null,
    override val permissions: MarkupPermissions? = null,
    val icon: String = "Location",
) : MarkupDto(
    uuid = uuid,
    userUUID = userUUID,
    hasBeenShared = hasBeenShared,
    name = name,
    isSelected = isSelected,
    notes = notes,
    created = created,
    updated = updated,
    geoJson = geoJson,
    isOnServer = isOnServer,
    isDeleted = isDeleted,
    isAheadOfServer = isAheadOfServer,
    markupType = MarkupType.WAYPOINT,
    waypointColor = waypointColor,
    permissions = permissions,
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
) {

    // Falls back to (0.0, 0.0) when geoJson has no usable coordinates, and changes afterwards only
    // through setPoint.
    private var onxPoint: ONXPoint = getONXPointFromWaypointGeoJson(geoJson)

    fun getDefaultBackgroundColor(defaultColor: Int) : ColorWrapper {
        return asColorWrapper(defaultColor)
    }

    // Derived from created rather than the current moment, so it stays the same each time it is
    // read for a given instance.
    override val defaultName: String get() = createDefaultName(created)

    companion object {

        private val GEO_JSON_EXCLUDED_API_PROPERTIES = arrayOf(
            "properties.range_radius.isVisible",
            "properties.range_radius.unit",
            "properties.wind.direction",
            "properties.wind.isVisible",
            "properties.wind.speed",
        )

        fun createDefaultName(date: Date = now()) = "Waypoint".markupDefaultName(date)

        // Because parsing falls back to (0.0, 0.0), geoJson without coordinates still yields a
        // box, one built around that origin point.
        fun calculateBoundaries(geoJson: JsonObject) : BoundingBox {
            val boundingBox = GeometryEngineUtil.getBoundingBox(getONXPointFromWaypointGeoJson(geoJson))
            return boundingBox.toBoundingBox()
        }

        fun calculateBoundaries(point: ONXPoint) : BoundingBox {
            return BoundingBox.fromPoint(point)
        }

        // Empty when there is no properties object, "Location" when it has no icon
        fun getIconFromGeoJson(geoJson: JsonObject?): String? {
            val properties = geoJson?.get("properties") as? JsonObject ?: return ""
            return properties
                .get("icon")
                ?.asString
                ?: "Location"
        }

        // GeoJSON stores coordinates as [longitude, latitude, elevation]. For example, [-110.5,
        // 45.2, 1500] gives lat 45.2, long -110.5 and ele 1500. A two-element array leaves
        // elevation null through the IndexOutOfBoundsException catch.
        fun getONXPointFromWaypointGeoJson(geoJson: JsonObject?) =
            try {
                geoJson
                    ?.getAsJsonObject("geometry")
                    ?.getAsJsonArray("coordinates")
                    ?.let {
                        val lat = it.get(1)?.asDouble ?: 0.0
                        val long = it.get(0)?.asDouble ?: 0.0
                        val ele = try {
                            it.get(2)?.asLong
                        } catch (e: IndexOutOfBoundsException) {
                            null
                        }
                        ONXPoint(lat, long, ele)
                    }
            } catch (e: RuntimeException) {
                logError(RuntimeException("Unable to deserialize point from waypoint geoJson: $geoJson", e))
                null
            } ?: ONXPoint(0.0, 0.0)
    }

    enum class WindType(val eventName: String) {
        CURRENT("current"),
        OPTIMAL("optimal");
        /**
         * Derived from the enum constant's name, so for both constants it gives the same text as
         * eventName.
         */
        fun toMarketingEvent(): String = name.lowercase()
    }

    data class Range(
        val start: Int,
        private val end: Int
    )

    data class WindSettings(
        val isVisible: Boolean = true,
        val optimal: List<Range>? = null,
        val type: WindType? = null,
    ) {
        val isEnabled: Boolean get() = type != null
        fun isEnabled(type: WindType): Boolean = this.type == type

        /**
         * Only each range's start, in degrees, is used. A null optimal list gives no directions.
         */
        fun optimalCompassDirections(): List<CompassDirection> =
            optimal?.map { CompassDirection.fromDegrees(it.start) } ?: emptyList()
    }

    enum class OptimalStatus { BAD, GOOD, OK }

    data class WindConditions(
        val speed: Int? = null,
        val direction: Int? = null,
    ) {
        fun currentDirection(): CompassDirection? = direction?.let { CompassDirection.fromDegrees(direction) }

        // ex: "13 SE" or "N/A"
        fun format(): String {
            val compassDirection = currentDirection()
            return if (compassDirection != null) {
                val s = speed ?: 0
                "$s ${compassDirection.name}"
            } else "N/A"
        }

        /**
         * GOOD when the current direction is one of the optimal directions, OK when it is among
         * the directions that CompassDirection.getAdjacent returns for them, and BAD otherwise. A
         * null direction is never in the optimal list.
         */
        fun getOptimalStatus(windSettings: WindSettings): OptimalStatus {
            val currentDir = currentDirection()
            val optimalDir: List<CompassDirection> = windSettings.optimalCompassDirections()
            return if (optimalDir.contains(currentDir)) {
                OptimalStatus.GOOD
            } else if (currentDir in CompassDirection.getAdjacent(optimalDir)) {
                OptimalStatus.OK
            } else {
                OptimalStatus.BAD
            }
        }
    }

    data class Radius(
        var distance: Double? = null,
        var isVisible: Boolean = true,
        var unit: DistanceUnit? = DistanceUnit.YARD,
    ) {
        /**
         * Enabled only for a strictly positive distance, so both null and 0.0 count as disabled.
         */
        val isEnabled: Boolean get() = distance?.let { it > 0 } ?: false
        /**
         * distance is treated as meters and converted into unit, with yards used when unit is
         * null.
         */
        fun getDisplayDistance(): Double? = distance?.let { Meter(it).toDistance(unit ?: DistanceUnit.YARD) }
    }

    // When the property cannot be read, getGeoJsonProperty's null falls back to a default
    // instance.
    private fun parseWindSettings() = getGeoJsonProperty("wind", WindSettings::class.java) ?: WindSettings()
    private fun parseRadius() = getGeoJsonProperty("range_radius", Radius::class.java) ?: Radius()

    // Parsed once when the instance is built. Changing the radius therefore requires setRadius,
    // whose copy parses it again.
    val radius = parseRadius()
    fun setRadius(radius: Radius): WaypointDto {
        // Deep-copying keeps this instance's JSON, and the radius parsed from it, unchanged. The
        // copy keeps every other field, including uuid and updated.
        val geoJson = geoJson.deepCopy()
        setGeoJsonProperty(geoJson, "range_radius", radius)
        return this.copy(
            geoJson = geoJson
        )
    }

    val windSettings = parseWindSettings()
    fun setWindSettings(value: WindSettings): WaypointDto {
        val geoJson = geoJson.deepCopy()
        setGeoJsonProperty(geoJson, "wind", value)
        return this.copy(
            geoJson = geoJson
        )
    }

    data class CombinedWind(
        val windConditions: WindConditions,
        val windSettings: WindSettings,
    )

    // Unlike the setters, this edits the current geoJson object itself, so anything else holding
    // that same JsonObject sees the new geometry.
    private fun setPointAndUpdateBoundaries(newValue: ONXPoint) {
        onxPoint = newValue

        // If type isn't set for some reason, then set it
        if (geoJson["type"] == null) {
            geoJson.add("type", JsonPrimitive("Feature"))
        }

        // Update the geometry field to the coordinate
        geoJson.remove("geometry")
        geoJson.add(
            "geometry",
            JsonObject().apply {
                addProperty("type", "Point")
                add(
                    "coordinates",
                    GeoJsonizer.to2DGeoJsonArray(newValue)
                )
            }
        )

        /**
         * This must follow the geometry rewrite, because calculateBoundaries() reads geoJson
         * rather than onxPoint. Running it earlier would store the old point's box.
         */
        calculateBoundaries().let {
            topLatitude = it.topLatitude
            bottomLatitude = it.bottomLatitude
            rightLongitude = it.rightLongitude
            leftLongitude = it.leftLongitude
        }
    }

    fun setPoint(onxPoint: ONXPoint) {
        setPointAndUpdateBoundaries(onxPoint)
    }

    // Computed from the stored geoJson, so it matches onxPoint only while the two are kept in
    // step, as setPoint does.
    override fun calculateBoundaries(): BoundingBox = calculateBoundaries(geoJson)

    // The circle is shown only when the distance is positive and the visibility flag is set.
    val shouldShowRadius: Boolean
        get() = radius.isEnabled && radius.isVisible

    // Wind is shown only when a WindType is set and the visibility flag is set.
    val shouldShowWind: Boolean
        get() = windSettings.isEnabled && windSettings.isVisible
}
