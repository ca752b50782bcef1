package com.galrotra.galrotra.utils

import android.content.Context
import android.preference.PreferenceManager
import com.galrotra.common.geometry.displayInFormat
import com.galrotra.common.units.CoordinateFormat
import com.galrotra.common.utils.getQueryPoint as commonQueryPoint
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Point

/** The default shared preferences entry that holds the user's coordinate format (its name). */
const val COORDINATE_FORMAT_PREFERENCE = "coordinate_format"

/** The user's coordinate format, decimal degrees when none is set. */
@Suppress("DEPRECATION")
fun Context.coordinateFormatPreference(): CoordinateFormat =
    PreferenceManager.getDefaultSharedPreferences(this).getString(COORDINATE_FORMAT_PREFERENCE, null)
        ?.let { name -> CoordinateFormat.entries.firstOrNull { it.name == name } }
        ?: CoordinateFormat.DECIMAL

/** A place's point on its surface. */
fun RichContentPlacePreview.PointOnSurface.toOnxPoint(): ONXPoint = ONXPoint(latitude = lat, longitude = lon)

/** A GeoJSON point. */
fun Point.toOnxPoint(): ONXGeometry.ONXPoint = ONXGeometry.ONXPoint(latitude(), longitude())

/** This point in the user's coordinate format, on one line or on two. */
fun ONXPoint.displayInUsersFormat(context: Context, singleLine: Boolean = false): String =
    com.galrotra.common.geometry.ONXGeometry.ONXPoint(latitude, longitude).displayInFormat(singleLine, context.coordinateFormatPreference())

/** The point a geometry is queried and labelled at (`common.utils`' choice), as the app's point. */
fun <T> CoordinateContainer<T>.getQueryPoint(): ONXGeometry.ONXPoint? =
    commonQueryPoint()?.let { ONXGeometry.ONXPoint(it.latitude, it.longitude, it.altitude ?: 0L) }
