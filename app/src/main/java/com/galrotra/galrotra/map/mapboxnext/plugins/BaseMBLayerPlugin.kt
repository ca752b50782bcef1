package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.map.plugins.MapPlugin
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer

/**
 * The base of the Mapbox map's layer plugins: the 3D terrain (on or off, its exaggeration) and the
 * compass offset that layers keep clear of, shared by the legacy and the layer service plugins.
 */
abstract class BaseMBLayerPlugin<T>(protected val baseMapView: ONXMapboxView) : MapPlugin {
    private var terrain3d = false
    var terrainExaggeration = 1f
        private set
    var compassOffset = 0
        private set

    /** Whether the layer folds are in the style; until then layers wait here, by the fold they go below. */
    protected var foldsAdded = false
    protected val layersToAddAfterFolds = mutableMapOf<MapLayerFold, MutableList<Layer>>()

    /** The map's style, null until it loads. */
    protected val style: Style? get() = baseMapView.style

    private var stylesheetLayerIds = emptyList<String>()

    /** The ids of the style's sources. */
    fun getSourceIds(): List<String> = style?.styleSources?.map { it.id }.orEmpty()

    /** The stylesheet layers this plugin has put in the style. */
    fun getStylesheetLayerIds(): List<String> = stylesheetLayerIds

    fun setStylesheetLayerIds(ids: List<String>) {
        stylesheetLayerIds = ids
    }

    abstract fun addOrUpdateLayersFrom(layers: T)

    abstract fun removeLayersFrom(layers: T)

    open fun updateCompassOffset(offset: Int) {
        compassOffset = offset
    }

    open fun setTerrainExaggeration(exaggerationValue: Float) {
        terrainExaggeration = exaggerationValue
    }

    open fun set3dTerrain(enabled: Boolean, animate: Boolean) {
        terrain3d = enabled
        if (!enabled) baseMapView.cameraPlugin.resetTiltAngle()
    }

    open fun isTerrain3d(): Boolean = terrain3d
}
