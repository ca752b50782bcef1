/*
 * Draws one straight line between two places on the Mapbox map. addGoToLayer must first create the
 * line layer and its GeoJSON source; drawGoToLine then replaces the source's content, and
 * removeGoToLine empties it. Every style call is skipped while the view has no style.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.GoToPlugin
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.LineLayer

/** The straight line from the user to a place they go to, with its unit system as a label. */
class MbGoToPlugin(private val mapView: ONXMapboxView) : GoToPlugin {

    override suspend fun addGoToLayer() {
        mapView.style?.addGeoJsonLayer(LineLayer(LAYER_ID, SOURCE_ID), SOURCE_ID)
    }

    override suspend fun drawGoToLine(from: ONXPoint, to: ONXPoint, unitSystem: UnitSystem) {
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(from.longitude, from.latitude), Point.fromLngLat(to.longitude, to.latitude)))
        // The feature carries the unit system's enum name as its unit_system property.
        val feature = Feature.fromGeometry(line).apply { addStringProperty("unit_system", unitSystem.name) }
        mapView.style?.setFeatures(SOURCE_ID, listOf(feature))
    }

    override fun removeGoToLine() {
        // Emptying the source hides the line but keeps the layer and source, so a later draw needs
        // no new layer.
        mapView.style?.setFeatures(SOURCE_ID, emptyList())
    }

    companion object {
        const val SOURCE_ID = "go_to"
        const val LAYER_ID = "go_to_line"
    }
}
