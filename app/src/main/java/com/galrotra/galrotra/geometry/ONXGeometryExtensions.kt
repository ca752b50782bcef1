package com.galrotra.galrotra.geometry

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.galrotra.common.geometry.displayInFormat
import com.galrotra.galrotra.utils.coordinateFormatPreference
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

/** The polygon's points as an encoded polyline (precision 5), as the offline map servers take it. */
fun ONXGeometry.ONXPolygon.toPolyline(): String =
    PolylineUtils.encode(points.map { Point.fromLngLat(it.longitude, it.latitude) }, 5)

/** This point in the user's coordinate format, on one line or on two. */
fun ONXGeometry.ONXPoint.displayInUsersFormat(context: Context, singleLine: Boolean = false): String =
    com.galrotra.common.geometry.ONXGeometry.ONXPoint(latitude, longitude).displayInUsersFormat(context, singleLine)

/** This point in the user's coordinate format, on one line or on two. */
fun com.galrotra.common.geometry.ONXGeometry.ONXPoint.displayInUsersFormat(context: Context, singleLine: Boolean = false): String =
    displayInFormat(singleLine, context.coordinateFormatPreference())

/**
 * This point in the user's coordinate format, as a link that copies it to the clipboard (the view
 * showing it needs a link movement method).
 */
fun ONXGeometry.ONXPoint.getCopyableCoordinateDisplay(context: Context): CharSequence {
    val coordinates = displayInUsersFormat(context, singleLine = true)
    return SpannableString(coordinates).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.getSystemService(ClipboardManager::class.java)
                    .setPrimaryClip(ClipData.newPlainText(coordinates, coordinates))
                Toast.makeText(widget.context, galrotra.hunt.R.string.coordinates_copied, Toast.LENGTH_SHORT).show()
            }
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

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
