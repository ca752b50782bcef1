/*
 * Loads a trail camera's SD card capacity and swap date from saved navigation parameters, lets the
 * screen change the date, and saves the SD card swap through the repository. The screen's state
 * flow merges the editable state with the latest save response, turning failures into an error
 * message resource. A save that succeeds refreshes all trail cameras, sends an analytics event and
 * sets the exit flag. A save that fails keeps its response until dismissError clears it.
 */
package com.galrotra.hunt.trailcameras

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera.SDCardCapacity
import com.galrotra.hunt.trailcameras.ui.TrailCameraUpdateSDCardState

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCameraUpdateSDCardViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {
    /**
     * The value may be null or another parameter type, and only the SD card type seeds the state
     * in init, so otherwise the default state stays.
     */
    private val parameters = savedStateHandle.get<TrailCameraParameters>("params")
    private val _responseState = MutableStateFlow<TrailCamerasResponseState<Unit>?>(null)

    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    private val _updateCapacityState = MutableStateFlow(TrailCameraUpdateSDCardState())

    val updateSDCardState: Flow<TrailCameraUpdateSDCardState> =
        _updateCapacityState.combine(_responseState) { state, response ->
            state.copy(
                errorMessage = when (response) {
                    // Null means no failed save is pending, either before any save or after
                    // dismissError, and only Offline gets its own message while every other
                    // non-success state shares the failed message.
                    null, is TrailCamerasResponseState.Success -> null
                    is TrailCamerasResponseState.Offline -> R.string.trail_camera_edit_offline_error
                    else -> R.string.trail_camera_edit_failed_error
                },
            )
        }

    init {
        if (parameters is TrailCameraParameters.TrailCameraSDCardParameters) {
            _updateCapacityState.value = TrailCameraUpdateSDCardState(
                parameters.id,
                SDCardCapacity.fromGBCapacity(parameters.sdCardCapacity),
            )
        }
    }
    /**
     * The value is in milliseconds, and saveSDCardUpdate reads it as the swap date.
     */
    fun setStateDate(dateLong: Long) {
        _updateCapacityState.update { it.withChangedDateLong(dateLong) }
    }

    fun dismissError() {
        _responseState.update { null }
    }

    fun saveSDCardUpdate(updatedSDCapacity: SDCardCapacity?, useUpdatedCapacity: Boolean) {
        viewModelScope.launch {
            val state = _updateCapacityState.value
            // The updated capacity wins only when the flag is set and a value is given; otherwise
            // the capacity already in the state is used.
            val capacityAmount =
                if (useUpdatedCapacity && updatedSDCapacity != null) {
                    updatedSDCapacity.amount
                } else {
                    // With no capacity in the state either, zero gigabytes is sent.
                    state.capacity?.amount ?: Bytes.ZERO.toGigaBytes()
                }
            // changedDateLong is in milliseconds; the swap date is sent as UTC
            val swappedTime = ZonedDateTime.of(
                LocalDateTime.ofEpochSecond(state.changedDateLong / 1000, 0, ZoneOffset.UTC),
                ZoneId.of("UTC"),
            )

            // Integer division drops sub-second precision, so 1_700_000_000_999 ms becomes
            // 1_700_000_000 s at UTC.
            trailCamerasRepository.swapTrailCameraSDCard(
                trailCameraId = state.trailCameraId,
                gbCapacity = capacityAmount.value,
                replacedAt = swappedTime,
            ).collect {
                // Each state the repository flow emits is handled in turn.
                if (it is TrailCamerasResponseState.Success) {
                    // Refreshing runs before the analytics event and the exit flag.
                    trailCamerasRepository.fetchAllTrailCameras()
                    send(AnalyticsEvent.TrailCameraSDCardUpdated(state.trailCameraId, AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERA_INFO_CARD, capacityAmount.toInt()))
                    _exit.emit(true)
                } else {
                    // Storing the failure makes updateSDCardState show its message.
                    _responseState.emit(it)
                }
            }
        }
    }
}
