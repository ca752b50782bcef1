package com.galrotra.galrotra.map.mapboxnext.plugins.camera

import com.galrotra.common.geometry.ONXGeometry
import com.mapbox.geojson.Point

/** The GeoJSON point (longitude, latitude) as the app's point. */
fun Point.toONXPoint(): ONXGeometry.ONXPoint = ONXGeometry.ONXPoint(latitude(), longitude())
