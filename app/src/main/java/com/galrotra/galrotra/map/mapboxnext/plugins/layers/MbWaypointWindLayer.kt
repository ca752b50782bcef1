package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import android.content.Context
import android.graphics.Bitmap
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.map.plugins.WaypointWindData
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

/**
 * The wind at the user's waypoints: an arrow at each, from the wind data the waypoint plugin
 * hands on (which holds no waypoint pairs in this build, so nothing is drawn).
 */
class MbWaypointWindLayer(private val mapView: ONXMapboxView) {
    var windData: WaypointWindData? = null
        private set

    fun addLayer() {
        mapView.style?.addGeoJsonLayer(SymbolLayer(LAYER_ID, SOURCE_ID).iconImage(Expression.get("wind_icon")), SOURCE_ID)
    }

    fun apply(data: WaypointWindData) {
        windData = data
    }

    /** The arrow images the layer's features name, by image id; none while no wind is drawn. */
    fun getWaypointWindImages(context: Context): List<Pair<String, Bitmap>> = emptyList()

    companion object {
        const val SOURCE_ID = "waypoint_wind"
        const val LAYER_ID = "waypoint_wind_symbol"
    }
}
