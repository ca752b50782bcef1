/*
 * Answers questions about the visible map area by projecting screen pixels through the view's
 * geometry engine. envelope builds a latitude/longitude box from a band of pixel rows, and the
 * extent, containment, width and top-half methods all build on it. Each of those answers is null,
 * or false for containsPoint, while the view has zero width or height.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.plugins.ProjectionPlugin
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import kotlin.math.PI
import kotlin.math.cos

/** What the Mapbox map shows: its extent and parts of it, from the screen's corners. */
class MbProjectionPlugin(private val mapView: ONXMapboxView) : ProjectionPlugin {
    /**
     * A getter, so each use reads the view's current geometry engine.
     */
    private val engine get() = mapView.geometryEnginePlugin

    private fun envelope(top: Float, bottom: Float): ONXEnvelope? {
        if (mapView.width == 0 || mapView.height == 0) return null
        // The left end of the bottom row becomes lowerLeft and the right end of the top row
        // becomes upperRight, because screen y grows downward.
        return ONXEnvelope(engine.toONXPointFromScreenXY(0f, bottom), engine.toONXPointFromScreenXY(mapView.width.toFloat(), top))
    }

    override fun kmWidthOfMap(): Double? = getQueryEnvelope()?.let {
        // The longitude span is multiplied by 111.32 km per degree and then by the cosine of the
        // middle latitude: a 1° span centered at 60° gives 111.32 × 0.5 ≈ 55.7 km.
        val midLatitude = (it.lowerLeft.latitude + it.upperRight.latitude) / 2
        (it.upperRight.longitude - it.lowerLeft.longitude) * KM_PER_DEGREE * cos(midLatitude * PI / 180)
    }

    override fun containsPoint(point: ONXPoint): Boolean = getQueryEnvelope()?.let {
        point.latitude in it.lowerLeft.latitude..it.upperRight.latitude && point.longitude in it.lowerLeft.longitude..it.upperRight.longitude
    } ?: false

    override fun getTopHalfBbox(): ONXBoundingBox? = getTopHalfEnvelope()?.let {
        ONXBoundingBox(it.lowerLeft.latitude, it.lowerLeft.longitude, it.upperRight.latitude, it.upperRight.longitude)
    }

    /**
     * Covers rows 0 to half the height; on a view 1000 pixels tall, that is rows 0 through 500.
     */
    override fun getTopHalfEnvelope(): ONXEnvelope? = envelope(0f, mapView.height / 2f)

    override fun getExtent(): ONXPolygon? = getQueryEnvelope()?.let {
        // The corners run lower-left, upper-left, upper-right, lower-right.
        ONXPolygon(listOf(it.lowerLeft, ONXPoint(it.upperRight.latitude, it.lowerLeft.longitude), it.upperRight, ONXPoint(it.lowerLeft.latitude, it.upperRight.longitude)))
    }

    override fun getQueryEnvelope(): ONXEnvelope? = envelope(0f, mapView.height.toFloat())

    /** The area around [onxPoint] that rich content is looked up in: a square of the map's 44 pixels. */
    override suspend fun getRichContentBBox(onxPoint: ONXPoint): ONXEnvelope {
        val screen = engine.toScreenCoordinateFromOnxPoint(onxPoint)
        // Pixel y grows downward, so lowerLeft uses y + 22: a point at pixel (300, 400) gives the
        // corners (278, 422) and (322, 378).
        return ONXEnvelope(
            engine.toONXPointFromScreenXY(screen.x - RICH_CONTENT_PIXELS, screen.y + RICH_CONTENT_PIXELS),
            engine.toONXPointFromScreenXY(screen.x + RICH_CONTENT_PIXELS, screen.y - RICH_CONTENT_PIXELS),
        )
    }

    /** The screen box of [padding] pixels on each side of [point], where a tap picks features. */
    fun featureQueryBoxFromLocation(point: ONXPoint, padding: Double): ScreenBox {
        val screen = engine.toScreenCoordinateFromOnxPoint(point)
        // With padding 10 around pixel (100, 200), the box runs from (90, 190) to (110, 210).
        return ScreenBox(
            ScreenCoordinate(screen.x - padding, screen.y - padding),
            ScreenCoordinate(screen.x + padding, screen.y + padding),
        )
    }

    private companion object {
        const val KM_PER_DEGREE = 111.32
        const val RICH_CONTENT_PIXELS = 22f
    }
}
