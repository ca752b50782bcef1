package com.galrotra.galrotra.snotel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.common.StringWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A snow station as its page shows it: its id, name, number and elevation when known. */
data class SnotelStation(
    val stationId: String,
    val name: String,
    val number: String?,
    val elevationResource: StringWrapper?,
)

data class SnotelStationDisplayData(val station: SnotelStation)

/** The station page's state: the station once it is known, else null. */
data class SnotelStationUIState(val stationDisplayData: SnotelStationDisplayData? = null)

/**
 * The snow station that the page is opened with (its navigation arguments `STATION_ID` and
 * `STATION_NAME`). The station's measurements come from a service that the app has no
 * endpoint of, so the page knows the station only as it is opened: its number is its id.
 */
class SnotelStationViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val _state = MutableStateFlow(
        SnotelStationUIState(
            savedStateHandle.get<String>(STATION_ID)?.let { id ->
                SnotelStationDisplayData(SnotelStation(id, savedStateHandle.get<String>(STATION_NAME).orEmpty(), id, null))
            },
        ),
    )
    val state: StateFlow<SnotelStationUIState> = _state.asStateFlow()

    companion object {
        const val STATION_ID = "STATION_ID"
        const val STATION_NAME = "STATION_NAME"
    }
}
