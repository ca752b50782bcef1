package com.galrotra.map.plugins

import com.mapbox.geojson.MultiPolygon
import com.galrotra.landareas.domain.model.LandArea

/**
 * highlightParcel and updateSketcher both accept null, so callers need not check the geometry or
 * the land area first.
 */
interface LandAreaSketcherPlugin : MapPlugin {
    /**
     * Get all proximal polygons to give the [onxGeometry] and set the
     * GeoJsonSource.
     */
    fun highlightParcel(onxGeometry: MultiPolygon?)

    /**
     * Begins sketcher mode.
     */
    fun startSketcher()

    /**
     * Exits sketcher mode.
     */
    fun stopSketcher()

    /**
     * Update sketcher overlay layer with the selected [landArea]
     */
    fun updateSketcher(landArea: LandArea?)
}
