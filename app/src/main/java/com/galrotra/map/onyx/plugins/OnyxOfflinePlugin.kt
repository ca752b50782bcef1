/*
 * Implements OfflinePlugin by having every method call OnyxStub and nothing else. No argument is
 * read or stored, so the class holds no state and its calls may come in any order. Only
 * setNetworkAvailability and setOfflineMapGraphicsLayerVisibility pass false to OnyxStub; the
 * other setters use its default argument.
 */
package com.galrotra.map.onyx.plugins

import android.graphics.Bitmap
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.OfflinePlugin
import com.galrotra.offlinemaps.data.dto.OfflineMap

internal class OnyxOfflinePlugin : OfflinePlugin {
    override fun setNetworkAvailability(isAvailable: Boolean) {
        OnyxStub(false)
    }

    override fun switchOfflineMode(offlineMapsOn: Boolean) {
        OnyxStub()
    }

    override fun addAllOfflineMapRegions(list: List<OfflineMap>?) {
        OnyxStub()
    }

    override fun addOfflineMapGraphicsLayer() {
        OnyxStub()
    }

    override fun setOfflineMapGraphicsLayerVisibility(visible: Boolean) {
        OnyxStub(false)
    }

    override fun addOfflineMapOverlayLayer() {
        OnyxStub()
    }

    override fun setOfflineMapOverlayLayerVisibility(visible: Boolean) {
        OnyxStub()
    }

    override fun setMaxOfflineMapArea(maxArea: Double) {
        OnyxStub()
    }

    override fun setOfflineMapVisibleRegion(visibleRegion: Rectangle) {
        OnyxStub()
    }

    override fun toggleUserZoom(isEnabled: Boolean) {
        OnyxStub()
    }

    override fun isNetworkAvailable(): Boolean {
        return TODO("Not yet implemented")
    }

    /**
     * onSnapshot is never invoked, so a caller that waits for the snapshot callback receives
     * neither a Bitmap nor null.
     */
    override fun getMapSnapshot(onSnapshot: (Bitmap?) -> Unit) {
        OnyxStub()
    }

    override fun isOfflineModeEnabled(): Boolean {
        return TODO("Not yet implemented")
    }
}
