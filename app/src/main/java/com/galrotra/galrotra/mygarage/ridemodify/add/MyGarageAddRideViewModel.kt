/*
 * Holds what the add ride screens show in one state flow. Connectivity changes are copied into it,
 * and the makes are fetched when the view model starts. A new make clears the model and fetches
 * that make's models; saving reports success or failure once through saveRideSuccessful.
 * Repository failures are logged and turn into null through loading, so a list that fails to load
 * stays null.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.data.VehicleModel
import com.galrotra.galrotra.mygarage.ridemodify.RIDE_SURFACE_TYPES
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
import timber.log.Timber

/** What the add ride screens show: the make, model and year lists and the picked values. */
data class MyGarageAddRideState(
    val makes: List<String>? = null,
    val models: List<VehicleModel>? = null,
    val years: List<Int>? = rideYears(),
    val selectedMake: String? = null,
    val selectedModel: String? = null,
    val selectedYear: Int? = null,
    val surfaceTypes: List<String> = RIDE_SURFACE_TYPES,
    val isOffline: Boolean = false,
) {
    /**
     * Copies each field across one for one; the display class has the same fields without
     * defaults.
     */
    fun toDisplay() = MyGarageAddRideDisplay(makes, models, years, selectedMake, selectedModel, selectedYear, surfaceTypes, isOffline)
}

data class MyGarageAddRideDisplay(
    val makes: List<String>?,
    val models: List<VehicleModel>?,
    val years: List<Int>?,
    val selectedMake: String?,
    val selectedModel: String?,
    val selectedYear: Int?,
    val surfaceTypes: List<String>,
    val isOffline: Boolean,
)

/**
 * Adds a ride to the garage: the year, make and model picked from the server's lists, then the
 * form's ride saved; [saveRideSuccessful] tells whether the save went through.
 */
@HiltViewModel
class MyGarageAddRideViewModel @Inject constructor(
    private val myGarageRepository: MyGarageRepository,
    connectivityRepository: ConnectivityRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(MyGarageAddRideState())
    val state: StateFlow<MyGarageAddRideState> = _state.asStateFlow()

    /**
     * With no replay, a result emitted while nothing collects is dropped; the one-slot buffer lets
     * emit go on without waiting for a slow collector.
     */
    private val _saveRideSuccessful = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val saveRideSuccessful: SharedFlow<Boolean> = _saveRideSuccessful.asSharedFlow()

    init {
        viewModelScope.launch {
            // Runs for the view model's lifetime, so isOffline follows every connectivity change.
            connectivityRepository.shouldBeConsideredOfflineFlow.collect { offline -> _state.update { it.copy(isOffline = offline) } }
        }
        viewModelScope.launch {
            // On failure makes stays null, which the list screens show as nothing loaded.
            loading { myGarageRepository.fetchMakes() }?.let { makes -> _state.update { it.copy(makes = makes) } }
        }
    }

    fun onYearSelected(year: Int) {
        _state.update { it.copy(selectedYear = year) }
    }

    /** A new make clears the model and loads the make's models. */
    fun onMakeSelected(make: String) {
        // Models are cleared together with the model so the model list never shows another make's
        // models while the new ones load.
        _state.update { it.copy(selectedMake = make, selectedModel = null, models = null) }
        viewModelScope.launch {
            // A reply is applied only if its make is still the one picked: pick A, then B, and if
            // A's models arrive last they are dropped.
            loading { myGarageRepository.fetchModels(make) }?.let { models ->
                _state.update { if (it.selectedMake == make) it.copy(models = models) else it }
            }
        }
    }

    fun onModelSelected(model: String) {
        _state.update { it.copy(selectedModel = model) }
    }

    fun onSaveRide(rideInfo: RideInfo) {
        viewModelScope.launch {
            // Emits true when saveRide returns a non-null result and false when it throws.
            _saveRideSuccessful.emit(loading { myGarageRepository.saveRide(null, rideInfo) } != null)
        }
    }
}

/** Runs [block], giving null where it fails. */
internal suspend fun <T> loading(block: suspend () -> T): T? = try {
    block()
} catch (e: Throwable) {
    CoroutineUtils.rethrowIfCancelled(e)
    Timber.e(e)
    null
}
