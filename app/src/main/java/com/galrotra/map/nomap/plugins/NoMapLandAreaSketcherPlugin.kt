/*
 * Implements LandAreaSketcherPlugin with empty bodies, so starting, updating and stopping the
 * sketcher, and highlighting a parcel even with null geometry, draw nothing.
 */
package com.galrotra.map.nomap.plugins

import com.mapbox.geojson.MultiPolygon
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.plugins.LandAreaSketcherPlugin

class NoMapLandAreaSketcherPlugin : LandAreaSketcherPlugin {
    override fun startSketcher() {
        // no-op
    }

    override fun stopSketcher() {
        // no-op
    }

    override fun updateSketcher(landArea: LandArea?) {
        // no-op
    }

    override fun highlightParcel(onxGeometry: MultiPolygon?) {
        // no-op
    }
}
