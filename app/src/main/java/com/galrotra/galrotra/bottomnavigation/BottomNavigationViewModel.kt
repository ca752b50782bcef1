package com.galrotra.galrotra.bottomnavigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.map.MapViewMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The bottom navigation's buttons beside the map: the location button's look, which follows how
 * the camera follows the user, and the compass mode button, shown while the map turns with the
 * heading.
 */
class BottomNavigationViewModel(application: Application) : AndroidViewModel(application) {

    /** Set by injection after construction. */
    lateinit var viewerRepository: ViewerRepository

    /** Selected while the camera follows the user, activated while it also turns with the heading. */
    data class LocationButtonState(val isSelected: Boolean, val isActivated: Boolean)

    private val _locationButtonState = MutableLiveData(LocationButtonState(isSelected = false, isActivated = false))
    val locationButtonState: LiveData<LocationButtonState> = _locationButtonState

    private val _compassModeButtonVisible = MutableStateFlow(false)
    val compassModeButtonVisible: StateFlow<Boolean> = _compassModeButtonVisible.asStateFlow()

    fun setLocationButtonState(mapViewMode: MapViewMode) {
        val turnsWithHeading = mapViewMode == MapViewMode.FIX_HEADING || mapViewMode == MapViewMode.COMPASS_MODE
        _locationButtonState.value = LocationButtonState(isSelected = mapViewMode != MapViewMode.FREE, isActivated = turnsWithHeading)
        _compassModeButtonVisible.value = turnsWithHeading
    }
}
