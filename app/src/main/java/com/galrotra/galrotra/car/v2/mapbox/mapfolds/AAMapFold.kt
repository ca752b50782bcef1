package com.galrotra.galrotra.car.v2.mapbox.mapfolds

import androidx.car.app.CarContext
import com.galrotra.galrotra.car.v2.debug.AddLayerSource
import com.galrotra.galrotra.car.v2.mapbox.handlers.OnStyleLoaded
import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import timber.log.Timber

/**
 * The car map's folds, bottom first: each handler's layers go below their fold, so the folds keep
 * the kinds of content in this order whatever order the handlers add them in.
 */
enum class AAMapFold {
    OFFLINE_BOUNDS,
    LINE,
    TRACK,
    ACTIVE_TRACK,
    ;

    /** The fold's own (empty) layer in the style. */
    val layerId: String get() = "aa_fold_${name.lowercase()}"
}

/**
 * Keeps the folds in the car map's style and adds the handlers' layers below theirs.
 */
class AAFoldManager : OnStyleLoaded {
    private var style: Style? = null

    override suspend fun onStyleLoaded(style: Style, carContext: CarContext) {
        this.style = style
        AAMapFold.entries.forEach { fold ->
            if (!style.styleLayerExists(fold.layerId)) {
                val marker = Value.valueOf(hashMapOf("id" to Value.valueOf(fold.layerId), "type" to Value.valueOf("background"), "layout" to Value.valueOf(hashMapOf("visibility" to Value.valueOf("none")))))
                style.addStyleLayer(marker, LayerPosition(null, null, null))
            }
        }
    }

    /** Adds [layer] below [fold]'s layer; with no style loaded it is not added. */
    fun safeAddLayerBelowFold(layer: Layer, fold: AAMapFold, source: AddLayerSource) {
        val style = style ?: return Timber.d("AAv2: ${layer.layerId} from $source not added, no style")
        if (style.styleLayerExists(fold.layerId)) style.addLayerBelow(layer, fold.layerId) else style.addLayer(layer)
    }
}
