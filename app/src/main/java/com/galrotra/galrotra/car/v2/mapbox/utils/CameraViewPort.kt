package com.galrotra.galrotra.car.v2.mapbox.utils

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.mapbox.maps.MapSurface
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import kotlin.math.cos
import kotlin.math.pow

/** The whole car screen, in pixels. */
fun MapSurface.screenBoxForCameraViewPort(): ScreenBox =
    ScreenBox(ScreenCoordinate(0.0, 0.0), ScreenCoordinate(width.toDouble(), height.toDouble()))

/**
 * The area the camera shows on the car screen: around its centre, as wide and high as the surface
 * at the camera's zoom (512-pixel tiles).
 */
fun bboxForCameraViewPort(mapSurface: MapSurface): ONXEnvelope {
    val camera = mapSurface.getMapboxMap().cameraState
    val latitude = camera.center.latitude()
    val longitude = camera.center.longitude()
    val metersPerPixel = EQUATOR_METERS_PER_PIXEL * cos(Math.toRadians(latitude)) / 2.0.pow(camera.zoom)
    val halfWidthDegrees = mapSurface.width / 2.0 * metersPerPixel / (METERS_PER_DEGREE * cos(Math.toRadians(latitude)))
    val halfHeightDegrees = mapSurface.height / 2.0 * metersPerPixel / METERS_PER_DEGREE
    return ONXEnvelope(
        ONXPoint(latitude - halfHeightDegrees, longitude - halfWidthDegrees),
        ONXPoint(latitude + halfHeightDegrees, longitude + halfWidthDegrees),
    )
}

private const val EQUATOR_METERS_PER_PIXEL = 78271.51696
private const val METERS_PER_DEGREE = 111319.49
