/*
 * Once the map's styles are ready, and only when the LMS client enables the phase-2 path, a
 * coroutine starts in the view's scope. It merges five flows into one input and passes each input
 * to a use case built from the client's repository and filter mapper. The five flows are
 * stylesheet draw order, stylesheet changes, layer changes, connectivity and subscriptions. If the
 * style is null at that moment, nothing is collected.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.mapbox.maps.Style
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.usecases.UpdateLayersUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MbLMSPhase2Plugin(
    private val mapView: ONXMapboxView,
    private val lmsClient: LmsClient,
    private val connectivityUtils: ConnectivityUtils,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : MapPlugin {
    private val updateLayersUseCase = UpdateLayersUseCase(mainDispatcher, lmsClient.lmsRepository, lmsClient.filterMapper)
    init {
        mapView.mapLifecycle.doWhenStylesReady {
            if (lmsClient.isUsePhase2Plugin) {
                val style = mapView.style
                if (style != null) {
                    // The collection runs on defaultDispatcher and lasts as long as viewScope
                    // does.
                    mapView.viewScope.launch(defaultDispatcher) {
                        collectLayerChanges(style)
                    }
                }
            }
        }
    }

    private suspend fun collectLayerChanges(style: Style) {
        // combine emits nothing until each of the five flows has emitted at least once. After
        // that, every new value from any flow produces one input that pairs it with the latest
        // values of the other four.
        combine(
            lmsClient.lmsRepository.stylesheetLayerIdsByDrawOrder,
            lmsClient.lmsRepository.incrementalStylesheetChanges,
            lmsClient.lmsRepository.incrementalOnLayerChanges,
            connectivityUtils.offlineFlow,
            lmsClient.lmsSubscriptionFlow,
            transform = { samOrder, changes, mapLayers, newIsOnline, subscriptions ->
                UpdateLayersUseCase.Input(
                    style,
                    samOrder,
                    changes,
                    newIsOnline,
                    mapLayers,
                    subscriptions
                )
            }
        ).collect {
            // The collector suspends here, so a slow update holds back the handling of later
            // combined values.
            updateLayersUseCase(it)
        }
    }
}
