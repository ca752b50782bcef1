package com.galrotra.galrotra.drivingmode.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.utils.constants.DrivingModeSymbol
import com.galrotra.map.plugins.TrackingPlugin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Driving mode as the main activity's map follows it: the camera state, the recenter requests,
 * the track's style and symbol, and whether the map's compass shows (in any state but NONE).
 */
class DrivingModeViewModel : ViewModel() {

    private val _drivingModeState = MutableStateFlow(DrivingModeState.NONE)
    val drivingModeState: StateFlow<DrivingModeState> = _drivingModeState.asStateFlow()

    private val _drivingModeRecenter = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val drivingModeRecenter: SharedFlow<Unit> = _drivingModeRecenter.asSharedFlow()

    private val _trackStyle = MutableStateFlow(TrackingPlugin.TrackingStyle.DEFAULT)
    val trackStyle: StateFlow<TrackingPlugin.TrackingStyle> = _trackStyle.asStateFlow()

    private val _trackSymbol = MutableSharedFlow<DrivingModeSymbol>(replay = 1)
    val trackSymbol: SharedFlow<DrivingModeSymbol> = _trackSymbol.asSharedFlow()

    val driveModeCompass: StateFlow<Boolean> =
        drivingModeState
            .map { it != DrivingModeState.NONE }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Asks the map to center on the user's location again, in the current state. */
    fun recenterLocation() {
        _drivingModeRecenter.tryEmit(Unit)
    }
}
