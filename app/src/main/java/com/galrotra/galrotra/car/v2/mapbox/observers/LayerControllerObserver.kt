/*
 * Applies the chosen basemap's layer visibility to the car map's style when the layer management
 * service is not enabled for Android Auto. On attach it reads the stored map type once and calls
 * updateBasemap. updateBasemap fetches the lists of layers to show and hide on the default
 * dispatcher, then switches to the main dispatcher to change the style. If the surface has been
 * detached by the time the lists arrive, nothing changes.
 */
package com.galrotra.galrotra.car.v2.mapbox.observers

import com.galrotra.common.data.dtos.BasemapType
import com.galrotra.galrotra.car.v2.data.CarPreferencesRepository
import com.galrotra.galrotra.car.v2.data.layers.AALayerProvider
import com.galrotra.galrotra.layers.lms.LmsClient
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The car map's layers without the layer management service: the layers of the chosen basemap on,
 * the others off ([AALayerProvider]).
 */
class LayerControllerObserver(
    private val scope: CoroutineScope,
    private val layerProvider: AALayerProvider,
    private val lmsClient: LmsClient,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val carPreferencesRepository: CarPreferencesRepository,
) : MapboxCarMapObserver {

    private var surface: MapboxCarMapSurface? = null

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        surface = mapboxCarMapSurface
        if (!lmsClient.androidAutoEnabled) {
            // first() takes only the current preferences; a later change needs another call to
            // updateBasemap.
            scope.launch { updateBasemap(carPreferencesRepository.preferences.first().mapType) }
        }
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        surface = null
    }

    fun updateBasemap(basemapType: BasemapType) {
        scope.launch(defaultDispatcher) {
            val on = layerProvider.layersOn(basemapType)
            val off = layerProvider.layersOff(basemapType)
            withContext(mainDispatcher) {
                val style = surface?.style ?: return@withContext
                // Layers are hidden before others are shown, so a layer in both lists ends up
                // visible; ids missing from the style are skipped.
                off.forEach { LayerUtils.getLayer(style, it)?.visibility(Visibility.NONE) }
                on.forEach { LayerUtils.getLayer(style, it)?.visibility(Visibility.VISIBLE) }
            }
        }
    }
}
