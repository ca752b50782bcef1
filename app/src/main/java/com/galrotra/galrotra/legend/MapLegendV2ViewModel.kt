package com.galrotra.galrotra.legend

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The map legend: which layer's legend a link asked for. */
class MapLegendV2ViewModel : ViewModel() {

    private val _requestedLayerId = MutableStateFlow<String?>(null)

    /** The layer whose legend is to show, null while none was asked for. */
    val requestedLayerId: StateFlow<String?> = _requestedLayerId.asStateFlow()

    private val _isMapLegendShown = MutableStateFlow(false)

    /** Whether the map legend is asked to show. */
    val isMapLegendShown: StateFlow<Boolean> = _isMapLegendShown.asStateFlow()

    fun toggleMapLegend(show: Boolean) {
        _isMapLegendShown.value = show
    }

    fun handleDeepLink(parameters: Map<DeepLinkingConstants.Parameter, String>) {
        _requestedLayerId.value = parameters[DeepLinkingConstants.Parameter.LAYER_ID]
    }
}
