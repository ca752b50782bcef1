/*
 * Models latitude/longitude geometries as a sealed, parcelable hierarchy: points, line strings,
 * polygons, their multi forms, and two kinds of envelope. Most spherical math lives on ONXPoint.
 * It converts to and from spherical Mercator meters and measures great-circle and rhumb distances,
 * bearings and destination points, all on a sphere of radius 6378137 m. Polygons and multipolygons
 * get their bounding boxes from GeometryEngineUtil. AdjustedEnvelope derives its corners by
 * stepping out from its center through GeodesicMeasurementUtil.
 */
package com.galrotra.common.geometry

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.Point
import com.galrotra.common.utils.toDegrees
import com.galrotra.galrotra.geometry.SphericalMercator
import com.galrotra.common.utils.toRadians
import kotlinx.parcelize.Parcelize
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Being sealed lets a when over ONXGeometry be exhaustive across the nested types; each subtype is
 * a data class, so equality compares constructor values.
 */
sealed class ONXGeometry : Parcelable {

    /**
     * Axis-aligned box built from two corners; top and right are read from upperRight and bottom
     * and left from lowerLeft, with no check that the corners are ordered.
     */
    @Suppress("DuplicatedCode")
    @Parcelize
    data class ONXEnvelope(
        val lowerLeft: ONXPoint,
        val upperRight: ONXPoint
    ) : ONXGeometry(), Parcelable {
        val top = upperRight.latitude
        val bottom = lowerLeft.latitude
        val left = lowerLeft.longitude
        val right = upperRight.longitude

        // Left edge shifted by a full turn when the envelope crosses the antimeridian
        private val webLeft = if (left > 0.0 && right < 0.0) left - 360 else left

        val upperLeft: ONXPoint
            get() = ONXPoint(upperRight.latitude, lowerLeft.longitude)

        val lowerRight: ONXPoint
            get() = ONXPoint(lowerLeft.latitude, upperRight.longitude)

        /**
         * The center latitude is the plain mean of bottom and top, while the longitude averages
         * webLeft, so a box from 170 to -170 yields (-190 + -170) / 2 = -180 rather than 0.
         */
        val center: ONXPoint
            get() = ONXPoint(
                (lowerLeft.latitude + upperLeft.latitude) / 2,
                (webLeft + right) / 2
            )
    }

    /**
     * Holds explicit corners plus a center and a size in kilometres; the computed corners below
     * ignore the stored corners and rebuild them from centerPoint, width and height.
     */
    @Parcelize
    data class AdjustedEnvelope(
        val lowerLeft: ONXPoint,
        val upperRight: ONXPoint,
        private val centerPoint: ONXPoint,
        private val width: Double,
        private val height: Double
    ) : ONXGeometry(), Parcelable {
        private val center = centerPoint
        private val top = upperRight.latitude
        /**
         * Reading lowerRight and upperLeft here runs their geodesic moves once during
         * construction.
         */
        private val bottom = lowerRight.latitude
        private val left = upperLeft.longitude
        private val right = upperRight.longitude

        val upperLeft: ONXPoint
            get() {
                // Moves north by half the height, then west (bearing 270) by half the width, so
                // the west offset is measured along the northern latitude rather than through the
                // center.
                val moveNorth = GeodesicMeasurementUtil
                    .getONXPointMovedByDistanceKM(centerPoint, (height / 2), 0.0)
                return GeodesicMeasurementUtil
                    .getONXPointMovedByDistanceKM(moveNorth, (width / 2), 270.0)
            }

        val lowerRight: ONXPoint
            get() {
                // Mirror of upperLeft: moves half the height south, then half the width east.
                val moveSouth = GeodesicMeasurementUtil
                    .getONXPointMovedByDistanceKM(centerPoint, (height / 2), 180.0)
                return GeodesicMeasurementUtil
                    .getONXPointMovedByDistanceKM(moveSouth, (width / 2), 90.0)
            }
    }

    @Parcelize
    data class ONXMultiPolygon(
        private val polygons: List<ONXPolygon>,
        val coordinates: List<List<List<Point>>>
    ) : ONXGeometry() {
        /**
         * Concatenates every polygon's points in polygon order; vertices shared between polygons
         * are kept as duplicates.
         */
        fun points(): List<ONXPoint> {
            val allPoints = mutableListOf<ONXPoint>()
            polygons.forEach { allPoints.addAll(it.points) }
            return allPoints
        }

        /**
         * Recomputed on every call, unlike ONXPolygon, which caches its envelope.
         */
        fun getEnvelope(): ONXEnvelope {
            return GeometryEngineUtil.getBoundingBox(this)
        }
    }

    @Parcelize
    data class ONXPolygon(
        val points: List<ONXPoint>
    ) : ONXGeometry() {
        /**
         * Computed on the first getEnvelope call and reused after that; it is not a constructor
         * property, so Parcelize doesn't write it and a parceled copy computes it again.
         */
        private lateinit var envelope: ONXEnvelope

        fun getEnvelope(): ONXEnvelope {
            if (!this::envelope.isInitialized) {
                envelope = GeometryEngineUtil.getBoundingBox(this)
            }
            return envelope
        }

        /**
         * Approximates area on a sphere by summing, for each vertex, the longitude span of its two
         * neighbours times the sine of its latitude. The sum is scaled by R²/2, and the absolute
         * value makes ring direction irrelevant. Fewer than three points give zero.
         */
        @Suppress("MagicNumber")
        val areaInSquareMeters: Double
            get() {
                if (points.size <= 2) return 0.0
                var total = 0.0
                var i = 0

                // Sums (lon[i + 2] - lon[i]) * sin(lat[i + 1]) around the ring, wrapping at the end
                while (i <= points.lastIndex) {
                    var i1: Int
                    var i2: Int
                    var i3: Int

                    // Indices wrap so that every vertex is the middle term once: with four points,
                    // i = 2 uses (2, 3, 0) and i = 3 uses (3, 0, 1).
                    when (i) {
                        points.size - 2 -> {
                            i1 = points.size - 2
                            i2 = points.size - 1
                            i3 = 0
                        }
                        points.size - 1 -> {
                            i1 = points.size - 1
                            i2 = 0
                            i3 = 1
                        }
                        else -> {
                            i1 = i
                            i2 = i + 1
                            i3 = i + 2
                        }
                    }

                    val p1 = points[i1]
                    val p2 = points[i2]
                    val p3 = points[i3]
                    total += (p3.longitude.toRadians() - p1.longitude.toRadians()) * sin(p2.latitude.toRadians())
                    i++
                }

                return abs(total * 6378137.0 * 6378137.0 / 2)
            }

    }

    @Parcelize
    data class ONXMultiLineString(
        private val lines: List<ONXLineString>
    ) : ONXGeometry() {
        fun points(): List<ONXPoint> {
            return mutableListOf<ONXPoint>().apply {
                lines.forEach { line ->
                    line.points.forEach { point ->
                        add(point)
                    }
                }
            }
        }
    }

    @Parcelize
    data class ONXLineString(
        val points: List<ONXPoint>
    ) : ONXGeometry()

    @Parcelize
    data class ONXPoint(
        val latitude: Double,
        val longitude: Double,
        val altitude: Long? = null
    ) : ONXGeometry() {

        /**
         * Projects to spherical Mercator meters with x = lon(rad)·R and y = ln(tan(π/4 +
         * lat/2))·R, so longitude 180 gives about 20037508 m; latitudes near ±90 drive y toward
         * infinity.
         */
        fun toMercator(): SphericalMercator {
            fun lat2y(poi: ONXPoint): Double {
                return Math.log(
                    Math.tan(Math.PI / 4 + poi.latitude.toRadians() * 0.5)
                ) * 6378137.0
            }

            fun lon2x(poi: ONXPoint): Double {
                return (poi.longitude.toRadians()) * 6378137.0
            }

            return SphericalMercator(lon2x(this), lat2y(this))
        }

        companion object {
            fun fromMercator(
                mercatorX: Double,
                mercatorY: Double
            ): ONXPoint {
                // Inverse of toMercator: y = 0 gives 90 − 2·45 = 0 degrees latitude.
                val latitude =
                    Math.toDegrees((PI / 2) - 2 * atan(exp(-1.0 * mercatorY / 6378137.0)))
                val longitude =
                    Math.toDegrees((mercatorX / 6378137.0))
                floor((180 + longitude) / 360)
                return ONXPoint(latitude, longitude)
            }
        }

        /**
         * Calculates the rhumb distance between the current point and the provided point.
         * Rhumb distance refers to the distance in meters along the path of constant bearing between the two points on the globe.
         *
         * @param to The other ONXPoint to calculate the rhumb distance to.
         * @return The rhumb distance in meters between the current point and [to].
         */
        fun rhumbDistance(to: ONXPoint): Double{
            val deltaLatitude = abs((to.latitude - this.latitude).toRadians())
            var deltaLongitude = abs((to.longitude - this.longitude).toRadians())
            val q : Double
            val q1 = tan(to.latitude.toRadians()/2 + Math.PI/4)
            val q2 = tan(this.latitude.toRadians()/2 + Math.PI/4)
            if(deltaLongitude > Math.PI){
                deltaLongitude = -(2*Math.PI - deltaLongitude)
            }
            else if(deltaLongitude < -Math.PI){
                deltaLongitude = (2*Math.PI + deltaLongitude)
            }
            // Difference of the Mercator-stretched latitudes. q is the ratio of true to stretched
            // latitude change. For nearly east-west lines (|Δψ| ≤ 1e-11) that ratio degenerates to
            // 0/0, so cos(latitude) is used instead; along the equator q = 1, and the distance is
            // Δlon in radians times R.
            val deltaMercatorLatitude = ln(q1 / q2)
            q = if (abs(deltaMercatorLatitude) > 1e-11) {
                deltaLatitude / deltaMercatorLatitude
            }
            else{
                cos(this.latitude.toRadians())
            }

            return sqrt(deltaLatitude.pow(2) + q.pow(2) * deltaLongitude.pow(2))  * 6378137.0

        }

        /**
         * Great-circle destination reached from this point after travelling distanceMeters on the
         * given bearing in degrees (0 = north, clockwise); the distance becomes an angle by
         * dividing by R. Longitude isn't wrapped, so a result may fall outside -180..180.
         */
        fun terminalPointWithDistAndHeading(
            bearing: Double,
            distanceMeters: Double
        ): ONXPoint {
            val bearingRad = bearing.toRadians()
            val latRad = latitude.toRadians()
            val lonRad = longitude.toRadians()
            val distRad = distanceMeters / 6378137.0

            val newLatitude = asin(sin(latRad) * cos(distRad) + cos(latRad) * sin(distRad) * cos(bearingRad))
            val newLongitude = lonRad + atan2(
                sin(bearingRad) * sin(distRad) * cos(latRad),
                cos(distRad) - sin(latRad) * sin(newLatitude)
            )
            return ONXPoint(newLatitude.toDegrees(), newLongitude.toDegrees())
        }

        /**
         * Initial great-circle bearing in degrees, normalised to [0, 360); ONXPoint is reused here
         * only to hold radian values. Heading due east along the equator gives y > 0 and x = 0, so
         * the result is 90.
         */
        fun azimuthBetween(to: ONXPoint): Double {
            val calculatedLatLongLat1 = ONXPoint(latitude.toRadians(), longitude.toRadians())
            val calculatedPoint = ONXPoint(to.latitude.toRadians(), to.longitude.toRadians())

            var y = sin(calculatedPoint.longitude - calculatedLatLongLat1.longitude) *
                    cos(calculatedPoint.latitude);
            var x = (cos(calculatedLatLongLat1.latitude) *
                    sin(calculatedPoint.latitude) -
                    sin(calculatedLatLongLat1.latitude)
                    * cos(calculatedPoint.latitude)
                    * cos(calculatedPoint.longitude - calculatedLatLongLat1.longitude))
            return (atan2(y, x).toDegrees() + 360.0) % 360.0
        }

        /**
         * Treats this point as the center: it walks the same distance in the direction opposite
         * upperRight to find lowerLeft, so the center lies midway along that great circle.
         */
        fun centerPointEnvelope(
            upperRight : ONXPoint
        ) : ONXEnvelope {
            val azimuth = this.azimuthBetween(upperRight)
            val distance = distanceTo(upperRight)
            val halfAzimuth = azimuth + 180
            val lowerLeft = terminalPointWithDistAndHeading(halfAzimuth, distance)
            return ONXEnvelope(lowerLeft, upperRight)
        }

        /**
         * Haversine great-circle distance in meters on a sphere of radius 6378137; identical
         * points give 0.
         */
        fun distanceTo(to: ONXPoint): Double {
            val lat1 = latitude
            val lon1 = longitude
            val lat2 = to.latitude
            val lon2 = to.longitude
            val rLat1 = lat1.toRadians()
            val rLat2 = lat2.toRadians()
            val dLat = (lat2 - lat1).toRadians()
            val dLon = (lon2 - lon1).toRadians()
            val a = sin(dLat / 2).pow(2.0) + sin(dLon / 2).pow(2.0) * cos(rLat1) * cos(rLat2)
            val c = 2 * asin(Math.sqrt(a))
            val R = 6378137.0
            return R * c
        }

        /**
         * Builds a GeoJSON Feature with coordinates in longitude-first order, as GeoJSON requires,
         * and leaves altitude out; a repeated property name overwrites the earlier value.
         */
        fun toPointGeoJson(vararg properties: Pair<String, JsonElement>): JsonObject {
            val jsonObject = JsonObject()
            jsonObject.addProperty("type", "Feature")
            jsonObject.add("geometry", JsonObject().apply {
                addProperty("type", "Point")
                add("coordinates", JsonArray().apply {
                    add(longitude)
                    add(latitude)
                })
            })

            jsonObject.add("properties", JsonObject().apply {
                for (property in properties) {
                    add(property.first, property.second)
                }
            })

            return jsonObject
        }

        /**
         * Level 0 uses the data class toString, and levels 1 to 4 choose named or bare output with
         * or without altitude; any other level gives an empty string.
         */
        fun toString(detail: Int): String {
            return when (detail) {
                0 -> toString()
                1 -> "[latitude=$latitude, longitude=$longitude, altitude=$altitude]"
                2 -> "[latitude=$latitude, longitude=$longitude]"
                3 -> "[$latitude, $longitude, $altitude]"
                4 -> "[$latitude, $longitude]"
                else -> ""
            }
        }
    }

    companion object {
        /**
         * @throws IllegalArgumentException if list passed is empty
         */
        fun findClosestPoint(
            point: ONXPoint,
            points: List<ONXPoint>
        ): ONXPoint {
            // Compares by haversine distance; when several points tie, the earliest one in the
            // list wins.
            return points.minByOrNull { value ->
                value.distanceTo(point)
            } ?: throw IllegalArgumentException("Was given empty list.")
        }
    }
}
