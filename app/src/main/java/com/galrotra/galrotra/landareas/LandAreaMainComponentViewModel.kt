/*
 * Keeps the last map tap point as observable state and forwards land-area highlight requests to
 * the map's land-area plugin.
 */
package com.galrotra.galrotra.landareas

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.geometry.ONXPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The main activity's land areas on the map: the point tapped last and the land areas highlighted. */
@HiltViewModel
class LandAreaMainComponentViewModel @Inject constructor(
    private val mapRepository: MapRepository,
) : ViewModel() {
    /**
     * Starts as null until a tap is reported; setting null clears it.
     */
    private val _tapPoint = MutableStateFlow<ONXPoint?>(null)
    val tapPoint: StateFlow<ONXPoint?> = _tapPoint.asStateFlow()

    fun updateTapPoint(point: ONXPoint?) {
        _tapPoint.value = point
    }

    /**
     * Does nothing when there is no map, or the map has no land-area plugin.
     */
    fun addLandAreaHighlight(landAreaId: String) {
        mapRepository.map?.landAreaPlugin?.addHighlight(landAreaId)
    }
}
