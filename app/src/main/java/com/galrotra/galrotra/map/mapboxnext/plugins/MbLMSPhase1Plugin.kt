package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.setLayerVisible
import com.galrotra.map.plugins.LayerPlugin
import galrotra.layermanagementservice.domain.UserLayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The layer management service's user layers on the Mapbox map (its first phase): a user layer
 * that is on shows its stylesheet layers, one that is off hides them; loading reads the layers the
 * service's local store holds. The second phase plugin replaces it when its flag is on. The 3D
 * terrain, its exaggeration and the compass offset are kept for the renderer.
 */
class MbLMSPhase1Plugin(
    private val mapView: ONXMapboxView,
    private val lmsClient: LmsClient,
    private val connectivityUtils: ConnectivityUtils,
    private val mainDispatcher: CoroutineDispatcher,
) : LayerPlugin<List<UserLayer>> {
    override var isTerrain3d = false
        private set
    var terrainExaggeration = 1f
        private set
    var compassOffset = 0
        private set

    override fun loadLayers(callback: (() -> Unit)?) {
        mapView.viewScope.launch {
            if (lmsClient.isUsePhase1Plugin) addOrUpdateLayersFrom(lmsClient.lmsRepository.userLayers.first())
            withContext(mainDispatcher) { callback?.invoke() }
        }
    }

    override fun addOrUpdateLayersFrom(layers: List<UserLayer>) = setVisible(layers) { it.layerOn }

    override fun removeLayersFrom(layers: List<UserLayer>) = setVisible(layers) { false }

    private fun setVisible(layers: List<UserLayer>, visible: (UserLayer) -> Boolean) {
        mapView.mapLifecycle.doWhenStylesReady {
            mapView.viewScope.launch(mainDispatcher) {
                val style = mapView.style ?: return@launch
                layers.forEach { layer ->
                    lmsClient.lmsRepository.getStyleLayersForUserLayerId(layer.userLayerId).forEach { style.setLayerVisible(it.stylesheetLayerId, visible(layer)) }
                }
            }
        }
    }

    override fun updateCompassOffset(offset: Int) {
        compassOffset = offset
    }

    override fun setTerrainExaggeration(exaggerationValue: Float) {
        terrainExaggeration = exaggerationValue
    }

    override fun set3dTerrain(enabled: Boolean, animate: Boolean) {
        isTerrain3d = enabled
    }
}
