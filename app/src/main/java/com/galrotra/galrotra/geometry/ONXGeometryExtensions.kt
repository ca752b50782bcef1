package com.galrotra.galrotra.geometry

import android.content.Context
import com.galrotra.common.geometry.displayInFormat
import com.galrotra.galrotra.utils.coordinateFormatPreference
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

/** The polygon's points as an encoded polyline (precision 5), as the offline map servers take it. */
fun ONXGeometry.ONXPolygon.toPolyline(): String =
    PolylineUtils.encode(points.map { Point.fromLngLat(it.longitude, it.latitude) }, 5)

/** This point in the user's coordinate format, on one line or on two. */
fun ONXGeometry.ONXPoint.displayInUsersFormat(context: Context, singleLine: Boolean = false): String =
    com.galrotra.common.geometry.ONXGeometry.ONXPoint(latitude, longitude).displayInFormat(singleLine, context.coordinateFormatPreference())
/**
 * The envelope as a closed ring: lower left, lower right, upper right, upper left, lower left.
 */
fun ONXGeometry.ONXEnvelope.toONXPolygon(): ONXGeometry.ONXPolygon =
    ONXGeometry.ONXPolygon(listOf(lowerLeft, lowerRight, upperRight, upperLeft, lowerLeft))

/** The point as the events report it: "latitude,longitude". */
fun ONXGeometry.ONXPoint.toMarketingString(): String = "$latitude,$longitude"

/** The map's polygon (as [com.galrotra.galrotra.map.MapStateRepository]'s extent gives it) in this package's form, point by point. */
fun com.galrotra.geometry.ONXPolygon.toONXGeometryPolygon(): ONXGeometry.ONXPolygon =
    ONXGeometry.ONXPolygon(points.map { ONXGeometry.ONXPoint(it.latitude, it.longitude) })
