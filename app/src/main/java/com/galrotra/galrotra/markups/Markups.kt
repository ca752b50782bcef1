package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPolygon
import com.galrotra.galrotra.markups.area.SquareArea
import com.galrotra.galrotra.markups.line.Distance
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.common.data.markups.Distance as CommonDistance
import com.galrotra.common.units.DistanceUnit
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrotra.galrotra.offline.data.OfflineMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The name a markup gets when the user gives none: its kind and when it was made, for example
 * "Waypoint 03/15/24 2:05 PM".
 */
fun getDefaultName(markup: Markup): String = getDefaultName(markup.type, markup.created)

/** The default name of a store markup ([com.galrotra.markups.data.entity.Markup]), as the app's markups get it. */
fun getDefaultName(markup: com.galrotra.markups.data.entity.Markup): String = getDefaultName(markup.type, markup.created)

private fun getDefaultName(type: MarkupType, created: Date): String {
    val kind = when (type) {
        MarkupType.WAYPOINT -> "Waypoint"
        MarkupType.DISTANCE -> "Line"
        MarkupType.AREA -> "Area"
        MarkupType.TRACK -> "Track"
        MarkupType.ROUTE -> "Route"
        else -> "Markup"
    }
    return "$kind ${SimpleDateFormat("MM/dd/yy h:mm a", Locale.US).format(created)}"
}

/** The name an offline map gets when the user gives none: "Offline Map" and the time it is made. */
fun OfflineMap.Companion.getDefaultName(): String =
    "Offline Map ${SimpleDateFormat("MM/dd/yy h:mm a", Locale.US).format(Date())}"

/**
 * The length along the points, in feet for imperial units and in meters for metric ones.
 */
fun calculateDistance(points: List<ONXPoint>, unitFormat: AppConstants.UnitFormat): Distance {
    val meters = points.zipWithNext { a, b -> a.distanceTo(b) }.sum()
    return if (unitFormat == AppConstants.UnitFormat.IMPERIAL) {
        CommonDistance(meters * 3.28084, DistanceUnit.FOOT)
    } else {
        CommonDistance(meters, DistanceUnit.METER)
    }
}

/** The length along these points, as [calculateDistance] measures it. */
@JvmName("calculateDistanceAlong")
fun List<ONXPoint>.calculateDistance(unitFormat: AppConstants.UnitFormat): Distance = calculateDistance(this, unitFormat)

/** The length along these points of the common geometry, as [calculateDistance] measures it. */
@JvmName("calculateCommonDistance")
fun calculateDistance(points: List<com.galrotra.common.geometry.ONXGeometry.ONXPoint>, unitFormat: AppConstants.UnitFormat): Distance =
    calculateDistance(points.map { ONXPoint(it.latitude, it.longitude) }, unitFormat)

/**
 * The area the points enclose, in acres for imperial units and in square meters for metric ones.
 */
fun calculateSquareArea(points: List<ONXPoint>, unitFormat: AppConstants.UnitFormat): SquareArea {
    val squareMeters = if (points.size < 3) 0.0 else ONXPolygon(points).areaInSquareMeters
    return SquareArea(squareMeters, unitFormat)
}

internal fun pointOf(position: JsonElement): ONXPoint? = (position as? JsonArray)
    ?.takeIf { it.size() >= 2 }
    ?.let { ONXPoint(it[1].asDouble, it[0].asDouble, if (it.size() > 2) it[2].asLong else 0L) }

/**
 * The points of a GeoJSON LineString feature.
 */
internal fun pointsOf(geoJson: JsonObject?): List<ONXPoint> =
    ((geoJson?.get("geometry") as? JsonObject)?.get("coordinates") as? JsonArray)
        ?.mapNotNull { pointOf(it) }
        .orEmpty()

private fun positions(points: List<ONXPoint>) = JsonArray().apply {
    points.forEach { point ->
        add(JsonArray().apply {
            add(point.longitude)
            add(point.latitude)
            if (point.altitude != 0L) add(point.altitude)
        })
    }
}

private fun feature(base: JsonObject, geometry: JsonObject) = base.deepCopy().apply {
    addProperty("type", "Feature")
    add("geometry", geometry)
    if (get("properties") == null) add("properties", JsonObject())
}

/**
 * A copy of [base] whose geometry is a LineString through the points; its properties stay.
 */
internal fun lineStringGeoJson(base: JsonObject, points: List<ONXPoint>): JsonObject =
    feature(base, JsonObject().apply {
        addProperty("type", "LineString")
        add("coordinates", positions(points))
    })

/**
 * A copy of [base] whose geometry is a Polygon with the points as its ring, closed on the first
 * point; its properties stay.
 */
internal fun polygonGeoJson(base: JsonObject, points: List<ONXPoint>): JsonObject =
    feature(base, JsonObject().apply {
        addProperty("type", "Polygon")
        val ring = if (points.isNotEmpty() && points.first() != points.last()) points + points.first() else points
        add("coordinates", JsonArray().apply { add(positions(ring)) })
    })
