/*
 * Models geographic shapes as a sealed hierarchy of points, line strings, polygons and envelopes.
 * All of them are built from latitude/longitude points in degrees, and the spherical math uses a
 * radius of 6378137 m. ONXPoint is the base unit: it converts to and from SphericalMercator,
 * measures great-circle distance, and serializes to GeoJSON or a plain array. The polygon area,
 * envelope corners and the companion's nearest-point searches are built on those calls.
 * ONXEnvelope derives its corners and center from two stored corners, while AdjustedEnvelope
 * derives two of its corners from a center, a width and a height.
 */
package com.galrotra.galrotra.geometry

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrotra.common.utils.toRadians
import kotlinx.android.parcel.Parcelize
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

sealed class ONXGeometry {

    @Parcelize
    data class ONXPoint(val latitude: Double, val longitude: Double, val altitude: Long = 0L) : ONXGeometry(), Parcelable {

        /**
         * True if either geometric value is positive or negative infinity.
         */
        val containsInfiniteValues: Boolean =
            latitude == Double.POSITIVE_INFINITY ||
                latitude == Double.NEGATIVE_INFINITY ||
                longitude == Double.POSITIVE_INFINITY ||
                longitude == Double.NEGATIVE_INFINITY

        companion object {
            /**
             * Inverse of toMercator: x divided by the radius gives longitude in radians, and
             * latitude comes from pi/2 − 2·atan(e^(−y/R)). For example, x = 0 and y = 0 give
             * latitude pi/2 − 2·(pi/4) = 0 and longitude 0. Altitude is left at its default of 0.
             */
            fun fromMercator(x: Double, y: Double): ONXPoint {
                val lon = Math.toDegrees(x / 6378137.0)
                val lat =
                    Math.toDegrees(Math.PI / 2 - (2 * atan(exp(-1.0 * y / 6378137.0))))
                val lonShift = floor((lon + 180) / 360)
                return ONXPoint(lat, lon)
            }

            fun fromMercator(mercator: SphericalMercator): ONXPoint = fromMercator(mercator.x, mercator.y)
        }

        /**
         * Projects onto a sphere of radius 6378137 m as x = R·lon and y = R·ln(tan(pi/4 + lat/2)),
         * with both angles in radians. Longitude 180 gives x ≈ 20037508 m and latitude 0 gives y =
         * 0, while y grows without bound toward the poles. Altitude is dropped.
         */
        fun toMercator(): SphericalMercator {
            val y = 6378137 * ln(tan(Math.PI / 4 + latitude.toRadians() / 2.0))
            val x = 6378137 * longitude.toRadians()
            return SphericalMercator(x, y)
        }

        /** Returns the distance in meters from [this] to the [to] ONXPoint */
        fun distanceTo(to: ONXPoint): Double {
            val (latA, lonA) = latitude to longitude
            val (latB, lonB) = to.latitude to to.longitude
            val latARad = latA.toRadians()
            val latBRad = latB.toRadians()
            val deltaLat = (latB - latA).toRadians()
            val deltaLon = (lonB - lonA).toRadians()
            // Haversine formula: a = sin²(Δlat/2) + sin²(Δlon/2)·cos(latA)·cos(latB), and distance
            // = 2R·asin(√a). Two equator points one degree of longitude apart give √a ≈ 0.008727,
            // or about 111319 m. Altitude plays no part.
            return (6378137.0 * 2 * asin(sqrt(sin(deltaLat / 2).pow(2) + sin(deltaLon / 2).pow(2) * cos(latARad) * cos(latBRad))))
        }

        /**
         * Builds a GeoJSON Feature with a Point geometry; GeoJSON orders coordinates as
         * [longitude, latitude], so longitude is added first. Each pair becomes a key in the
         * properties object, a repeated key keeps its last value, and the object is emitted even
         * when no pairs are passed.
         */
        fun toPointGeoJson(vararg properties: Pair<String, JsonElement>): JsonObject {
            val geoJson = JsonObject()
            geoJson.addProperty("type", "Feature")

            val geometry = JsonObject()
            geometry.addProperty("type", "Point")
            val pointArray = JsonArray()
            pointArray.add(longitude)
            pointArray.add(latitude)
            geometry.add("coordinates", pointArray)
            geoJson.add("geometry", geometry)

            val propertiesObject = JsonObject()
            properties.forEach { (key, value) ->
                propertiesObject.add(key, value)
            }
            geoJson.add("properties", propertiesObject)
            return geoJson
        }

        /**
         * Unlike the GeoJSON output, this array is ordered [latitude, longitude] and carries no
         * altitude.
         */
        fun toJsonArray() = JsonArray().apply {
            add(latitude)
            add(longitude)
        }
    }

    data class ONXLineString(val points: List<ONXPoint>) : ONXGeometry()

    data class ONXPolygon(val points: List<ONXPoint>) : ONXGeometry() {

        /**
         * Approximate area of the polygon on a sphere with the Earth's radius, in square meters.
         * Polygons with fewer than three points have no area.
         */
        val areaInSquareMeters: Double
            get() {
                // With two or fewer points there is no enclosed region, and the index wrap below
                // needs at least three positions.
                if (points.size <= 2) {
                    return 0.0
                }
                var total = 0.0
                for (i in points.indices) {
                    val previous1: Int
                    val next1: Int
                    val next2: Int
                    // The branches wrap indices past the end, so each step uses points i, i+1 and
                    // i+2 taken modulo the size; for four points, the last two steps use (2,3,0)
                    // and (3,0,1).
                    when (i) {
                        points.size - 2 -> {
                            previous1 = points.size - 2
                            next1 = points.size - 1
                            next2 = 0
                        }

                        points.size - 1 -> {
                            previous1 = points.size - 1
                            next1 = 0
                            next2 = 1
                        }

                        else -> {
                            previous1 = i
                            next1 = i + 1
                            next2 = i + 2
                        }
                    }
                    // Each term is the longitude of the point after next minus this point's
                    // longitude, times the sine of the middle point's latitude, a spherical form
                    // of the shoelace sum. Reversing the vertex order only flips the sign, which
                    // abs removes below.
                    total += (points[next2].longitude.toRadians() - points[previous1].longitude.toRadians()) * sin(points[next1].latitude.toRadians())
                }
                // Scaling by R²/2 turns the radian sum into square meters.
                total = total * 6378137.0 * 6378137.0 / 2
                return abs(total)
            }
    }

    /**
     * Defined by the lower left and upper right points
     */
    data class ONXEnvelope(val lowerLeft: ONXPoint, val upperRight: ONXPoint) : ONXGeometry() {

        /**
         * True if either ONXPoint contains infinite values.
         */
        val isInvalid = lowerLeft.containsInfiniteValues || upperRight.containsInfiniteValues

        fun toMercator(): MercatorEnvelope = MercatorEnvelope(lowerLeft.toMercator(), upperRight.toMercator())

        /**
         * The edges are read straight from the stored corners, so a box crossing the antimeridian
         * has left greater than right.
         */
        val top = upperRight.latitude
        val bottom = lowerLeft.latitude
        val left = lowerLeft.longitude
        val right = upperRight.longitude
        val upperLeft: ONXPoint get() = ONXPoint(upperRight.latitude, lowerLeft.longitude)
        val lowerRight: ONXPoint get() = ONXPoint(lowerLeft.latitude, upperRight.longitude)
        /**
         * When the left edge is east of 0 and the right edge west of 0, the left longitude is
         * shifted down by 360 so it lies west of the right edge; left 170 and right −170 give a
         * left of −190.
         */
        val webLowerLeft: ONXPoint
            get() = if (lowerLeft.longitude > 0f && upperRight.longitude < 0f) {
                ONXPoint(lowerLeft.latitude, lowerLeft.longitude - 360)
            } else {
                lowerLeft
            }
        val webUpperLeft: ONXPoint
            get() = if (upperLeft.longitude > 0f && upperRight.longitude < 0f) {
                ONXPoint(upperLeft.latitude, upperLeft.longitude - 360)
            } else {
                upperLeft
            }
        /**
         * Averages the stored edge latitudes and longitudes; left 10, right 20, bottom 0 and top
         * 40 give the point (20, 15).
         */
        val center: ONXPoint get() = ONXPoint((lowerLeft.latitude + upperLeft.latitude) / 2, (lowerLeft.longitude + lowerRight.longitude) / 2)
    }

    /**
     * upperRight and lowerLeft are stored as given, while the upperLeft and lowerRight getters
     * recompute their corners from centerPoint, width and height on every read.
     */
    data class AdjustedEnvelope(
        val lowerLeft: ONXPoint,
        val upperRight: ONXPoint,
        private val centerPoint: ONXPoint,
        private val width: Double,
        private val height: Double
    ) : ONXGeometry() {

        val top: Double = upperRight.latitude
        /**
         * bottom and left are read through the lowerRight and upperLeft getters once, at
         * construction. Those getters use only constructor parameters, so they already work at
         * this point.
         */
        val bottom: Double = lowerRight.latitude
        val left: Double = upperLeft.longitude
        val right: Double = upperRight.longitude
        private val center: ONXPoint = centerPoint
        val upperLeft: ONXPoint
            get() {
                // Moves from the center half the height along bearing 0, then half the width along
                // bearing 270; lowerRight mirrors this with bearings 180 and 90. width and height
                // are passed as the helper's distanceKM argument.
                val middle = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(point = centerPoint, distanceKM = height / 2.0, bearing = 0.0)
                return GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(point = middle, distanceKM = width / 2.0, bearing = 270.0)
            }
        val lowerRight: ONXPoint
            get() {
                val middle = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(point = centerPoint, distanceKM = height / 2.0, bearing = 180.0)
                return GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(point = middle, distanceKM = width / 2.0, bearing = 90.0)
            }
    }

    companion object {

        /**
         * Linear scan by great-circle distance; on a tie, minByOrNull keeps the earliest point. An
         * empty list throws IllegalArgumentException instead of returning null.
         */
        fun findClosestPoint(point: ONXPoint, points: List<ONXPoint>): ONXPoint {
            return points.minByOrNull { it.distanceTo(point) }
                ?: throw IllegalArgumentException("Was given empty list.")
        }

        /**
         * Returns the segment with the closest point.
         */
        fun findClosestSegment(point: ONXPoint, segments: List<List<ONXPoint>>): List<ONXPoint> {
            // Empty segments are filtered only to pick a starting candidate whose first point
            // exists. The scan below still walks every segment, and empty ones add no points.
            val nonEmptySegments = segments.mapNotNull { if (it.isEmpty()) null else it }
            if (nonEmptySegments.isEmpty()) {
                return emptyList()
            }
            var closestSegment: List<ONXPoint> = nonEmptySegments[0]
            var closestDistance = point.distanceTo(closestSegment[0])

            segments.forEach {
                it.forEach { p ->
                    val distance = p.distanceTo(point)
                    // The strict comparison keeps the earlier segment when distances tie.
                    if (distance < closestDistance) {
                        closestDistance = distance
                        closestSegment = it
                    }
                }
            }
            return closestSegment
        }

        /**
         * Finds the nearest pair between two point lists by calling findClosestPoint for each
         * point of the first list, which makes about n·m distance calls. Both lists must be
         * non-empty, because the [0] reads throw before the scan starts.
         */
        fun findClosestPairBruteN2(
            firstGeometry: List<ONXPoint>,
            secondGeometry: List<ONXPoint>
        ): Pair<ONXPoint, ONXPoint> {

            var firstBest = firstGeometry[0]
            var secondBest = secondGeometry[0]
            // Seeding with the two first points means that pair is returned unless some other pair
            // is strictly closer.
            var closestDistance = firstBest.distanceTo(secondBest)

            firstGeometry.forEach { candidate ->
                val closestDistanceIn2 = findClosestPoint(candidate, secondGeometry)
                val distance = candidate.distanceTo(closestDistanceIn2)
                if (distance < closestDistance) {
                    closestDistance = distance
                    firstBest = candidate
                    secondBest = closestDistanceIn2
                }
            }
            return firstBest to secondBest
        }
    }
}
