/*
 * Manages one line layer over the tracks markup source. Layer setup, visibility and filter resets
 * all go through the inherited MbMarkupLayer methods. The track-selection listener is only stored
 * here.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.TrackPlugin
import com.galrotra.markups.data.entity.Track
import com.mapbox.maps.extension.style.layers.generated.LineLayer

/** The user's recorded tracks on the Mapbox map. */
class MbTrackPlugin(mapView: ONXMapboxView) : MbMarkupLayer(mapView, MarkupSourceKey.TRACKS_KEY), TrackPlugin {
    override val layerId = "markups_tracks_line"
    var onTrackSelected: ((ONXPoint, Track) -> Unit)? = null
        private set

    override fun createLayer() = LineLayer(layerId, sourceKey.sourceId).also { MbMarkupStyleProperties.lineProperties(it) }

    /**
     * Passing null clears the listener. The setter is private, so this method is the only way to
     * change it.
     */
    override fun setOnTrackSelectedListener(listener: ((ONXPoint, Track) -> Unit)?) {
        onTrackSelected = listener
    }

    override fun addTrackLayer() = addLayer()

    override fun showTrackLayer() = setVisible(true)

    override fun hideTrackLayer() = setVisible(false)

    fun resetTrackLayerFilter(key: MarkupSourceKey) = resetFilter(key)
}
