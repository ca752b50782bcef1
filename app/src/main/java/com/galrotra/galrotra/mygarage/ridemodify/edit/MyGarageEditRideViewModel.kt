/*
 * Keeps one ride's edit form in a StateFlow and fills it from three loads started at creation: the
 * offline flag, the garage's rides (to find the ride matching the rideId argument, then that
 * make's models), and the list of makes. The select methods copy the ride held in state. A make
 * change also clears the model and the models list and loads the new make's models. Saving sends
 * the caller's ride and emits on a one-slot SharedFlow whether the wrapped call returned non-null.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.data.VehicleModel
import com.galrotra.galrotra.mygarage.ridemodify.RIDE_SURFACE_TYPES
import com.galrotra.galrotra.mygarage.ridemodify.add.loading
import com.galrotra.galrotra.mygarage.ridemodify.rideYears
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the edit ride screens show: the ride as edited so far and the lists to pick from. */
data class MyGarageEditRideState(
    val ride: RideInfo? = null,
    val makes: List<String>? = null,
    val models: List<VehicleModel>? = null,
    val years: List<Int>? = rideYears(),
    val surfaceTypes: List<String> = RIDE_SURFACE_TYPES,
    val isOffline: Boolean = false,
) {
    /**
     * Copies all six fields across unchanged, in the same order.
     */
    fun toDisplay() = MyGarageEditRideDisplay(ride, makes, models, years, surfaceTypes, isOffline)
}

data class MyGarageEditRideDisplay(
    val ride: RideInfo?,
    val makes: List<String>?,
    val models: List<VehicleModel>?,
    val years: List<Int>?,
    val surfaceTypes: List<String>,
    val isOffline: Boolean,
)

/**
 * Edits the garage's ride named by the screen's "rideId" argument: its year, make and model
 * picked from the server's lists, then the form's ride saved over it; [saveRideSuccessful] tells
 * whether the save went through.
 */
@HiltViewModel
class MyGarageEditRideViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val myGarageRepository: MyGarageRepository,
    connectivityRepository: ConnectivityRepository,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so the view model
     * cannot be built without a ride id.
     */
    private val rideId: String = checkNotNull(savedStateHandle[MyGarageEditRideScreen.RIDE_ID])

    /**
     * Starts with no ride, makes or models, so the screens can tell a list still loading (null)
     * from a loaded one.
     */
    private val _state = MutableStateFlow(MyGarageEditRideState())
    val state: StateFlow<MyGarageEditRideState> = _state.asStateFlow()

    /**
     * A SharedFlow drops an emission that has no collector, so a save result sent while the screen
     * isn't collecting is lost. The one extra slot lets one result wait for a slow collector.
     */
    private val _saveRideSuccessful = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val saveRideSuccessful: SharedFlow<Boolean> = _saveRideSuccessful.asSharedFlow()

    init {
        viewModelScope.launch {
            // Runs for the view model's lifetime and replaces only isOffline, so the edits in
            // progress are kept.
            connectivityRepository.shouldBeConsideredOfflineFlow.collect { offline -> _state.update { it.copy(isOffline = offline) } }
        }
        viewModelScope.launch {
            // A null list, a null entry or no id match leaves ride null, and then no models are
            // loaded.
            val ride = loading { myGarageRepository.fetchRides() }
                ?.firstOrNull { it?.rideModel?.id == rideId }
                ?.let { RideInfo.fromRideModel(it.rideModel) }
            // The ride must be in state before loadModels runs, since loadModels keeps a result
            // only when it matches the ride's make. Loading models first would throw them away.
            _state.update { it.copy(ride = ride) }
            ride?.make?.let(::loadModels)
        }
        viewModelScope.launch {
            // A null result leaves makes null rather than empty.
            loading { myGarageRepository.fetchMakes() }?.let { makes -> _state.update { it.copy(makes = makes) } }
        }
    }

    fun onYearSelected(year: Int) {
        // With no ride loaded this leaves ride null and drops the year; the same holds for make
        // and model.
        _state.update { it.copy(ride = it.ride?.copy(year = year)) }
    }

    /** A new make clears the ride's model and loads the make's models. */
    fun onMakeSelected(make: String) {
        // Models is reset so the previous make's models can't be offered while the new ones load.
        _state.update { it.copy(ride = it.ride?.copy(make = make, model = null), models = null) }
        loadModels(make)
    }

    fun onModelSelected(model: String) {
        _state.update { it.copy(ride = it.ride?.copy(model = model)) }
    }

    fun onSaveRide(rideInfo: RideInfo) {
        viewModelScope.launch {
            // The caller's rideInfo is saved under this rideId, not the ride held in state.
            _saveRideSuccessful.emit(loading { myGarageRepository.saveRide(rideId, rideInfo) } != null)
        }
    }

    private fun loadModels(make: String) {
        viewModelScope.launch {
            // Suppose the user picks make A, then B, and A's models arrive after that. The ride's
            // make is now B, so A's list is discarded.
            loading { myGarageRepository.fetchModels(make) }?.let { models ->
                _state.update { if (it.ride?.make == make) it.copy(models = models) else it }
            }
        }
    }
}
