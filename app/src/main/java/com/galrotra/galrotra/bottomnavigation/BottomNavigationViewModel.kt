package com.galrotra.galrotra.bottomnavigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import com.galrotra.map.MapViewMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The bottom navigation's buttons beside the map: the location button's look, which follows how
 * the camera follows the user, and the compass mode button, shown while the map turns with the
 * heading; and the header and footer buttons that the screen shown in its sheet sets.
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

    private val _isBottomSheetOpen = MutableStateFlow(false)

    /** Whether the bottom navigation's sheet is open. */
    val isBottomSheetOpen: StateFlow<Boolean> = _isBottomSheetOpen.asStateFlow()

    fun setBottomSheetOpen(isOpen: Boolean) {
        _isBottomSheetOpen.value = isOpen
    }

    private val _bottomNavText = MutableStateFlow<BottomNavigationTextData?>(null)

    /** The menu's texts from the bottom_nav_text flag; null while there are none. */
    val bottomNavText: StateFlow<BottomNavigationTextData?> = _bottomNavText.asStateFlow()

    fun setBottomNavText(text: BottomNavigationTextData?) {
        _bottomNavText.value = text
    }

    private val _headerButtonConfig = MutableStateFlow<BottomNavigationHeaderButtonConfig?>(null)
    val headerButtonConfig: StateFlow<BottomNavigationHeaderButtonConfig?> = _headerButtonConfig.asStateFlow()

    private val _footerButtonConfig = MutableStateFlow<FooterButtonConfig?>(null)
    val footerButtonConfig: StateFlow<FooterButtonConfig?> = _footerButtonConfig.asStateFlow()

    /** The header and footer buttons of the screen shown; none given clears them. */
    fun setConfigs(header: BottomNavigationHeaderButtonConfig? = null, footer: FooterButtonConfig? = null) {
        _headerButtonConfig.value = header
        _footerButtonConfig.value = footer
    }

    private val _addPhotoRequested = MutableStateFlow(false)

    /** Whether a link asked for a photo waypoint, until the photo picker takes the request. */
    val addPhotoRequested: StateFlow<Boolean> = _addPhotoRequested.asStateFlow()

    fun handleAddPhotoDeeplink() {
        _addPhotoRequested.value = true
    }

    /** The photo picker took the request. */
    fun onAddPhotoRequestTaken() {
        _addPhotoRequested.value = false
    }
}
