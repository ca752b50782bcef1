/*
 * Satisfies the land-area sketcher interface: starting, stopping, updating and parcel highlighting
 * each call OnyxStub(false) and ignore the land area or MultiPolygon they receive, including null.
 */
package com.galrotra.map.onyx.plugins

import com.mapbox.geojson.MultiPolygon
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.LandAreaSketcherPlugin

class OnyxLandAreaSketcherPlugin: LandAreaSketcherPlugin {
    override fun startSketcher() {
        OnyxStub(false)
    }

    override fun stopSketcher() {
        OnyxStub(false)
    }

    override fun updateSketcher(landArea: LandArea?) {
        OnyxStub(false)
    }

    override fun highlightParcel(onxGeometry: MultiPolygon?) {
        OnyxStub(false)
    }
}
