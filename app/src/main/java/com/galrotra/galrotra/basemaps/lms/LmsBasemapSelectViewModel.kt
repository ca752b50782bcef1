/*
 * Holds the state for a basemap selection bottom sheet: its visibility in one flow, and the map
 * mode, basemap choices and imagery toggles in another, which starts from the LmsConstants test
 * lists. Selection updates rebuild a list from the current state and publish an updated copy. Map
 * mode is saved to two preference stores. The sheet's mode index follows only the "CameraMode3d"
 * boolean read back from PreferencesDataSource, and init starts observing it.
 */
package com.galrotra.galrotra.basemaps.lms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.basemaps.lms.ui.imagery.state.BasemapImageryState
import com.galrotra.galrotra.basemaps.lms.ui.state.LmsBasemapSelectBottomSheetVisibilityState
import com.galrotra.galrotra.basemaps.lms.ui.state.LmsBasemapSelectSheetState
import com.galrotra.galrotra.basemaps.lms.util.LmsConstants
import com.galrotra.galrotra.preferences.PreferencesDatasource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LmsBasemapSelectViewModel(
    private val preferencesDatasource: PreferencesDatasource,
    private val preferencesDataSourceV2: PreferencesDataSource,
) : ViewModel() {
    private val _showLmsBasemapSelectSheet = MutableStateFlow(LmsBasemapSelectBottomSheetVisibilityState(false))
    val showLmsBasemapSelectSheet: StateFlow<LmsBasemapSelectBottomSheetVisibilityState> = _showLmsBasemapSelectSheet

    private val _uiState =
        MutableStateFlow(
            LmsBasemapSelectSheetState(
                mapModeIndex = 1,
                basemapSelections = LmsConstants.testBasemapSelections,
                imageries = LmsConstants.testImageryItems,
            ),
        )
    val uiState: StateFlow<LmsBasemapSelectSheetState> = _uiState.asStateFlow()

    init {
        observeMapMode()
    }

    fun showBasemapSelectBottomSheet(isVisible: Boolean) {
        _showLmsBasemapSelectSheet.value = _showLmsBasemapSelectSheet.value.copy(isVisible = isVisible)
    }

    fun updateBasemapSelection(basemapId: String) {
        val updatedSelections =
            _uiState.value.basemapSelections.map {
                // Every entry whose name equals basemapId is selected and all others are cleared;
                // with names A, B, C and id "B", only B ends selected, and an unknown id clears
                // them all.
                it.copy(isSelected = it.name == basemapId)
            }
        _uiState.update {
            it.copy(basemapSelections = updatedSelections)
        }
    }

    fun updateImagerySelection(
        imagery: BasemapImageryState,
        isEnabled: Boolean,
    ) {
        val updatedList = _uiState.value.imageries.toMutableList()
        // The imagery must match an entry in the current list apart from its enabled flag; the
        // first such entry is the one replaced.
        val index = updatedList.indexOfFirst { it.copy(isEnabled = imagery.isEnabled) == imagery }
        // Only the matched entry's enabled flag changes; the order and the other entries are kept.
        updatedList[index] = updatedList[index].copy(isEnabled = isEnabled)

        _uiState.update {
            it.copy(imageries = updatedList)
        }
    }

    fun updateMapMode(is3D: Boolean) {
        // Both writes run in order in one coroutine; the mode index in uiState changes only when
        // observeMapMode receives the new "CameraMode3d" value, not here.
        viewModelScope.launch {
            preferencesDatasource.save3dMode(is3D)
            preferencesDataSourceV2.editBooleanPreference("CameraMode3d", is3D)
        }
    }

    private fun observeMapMode() {
        viewModelScope.launch {
            preferencesDataSourceV2
                .fetchBooleanPreference("CameraMode3d")
                .collectLatest { is3D ->
                    // An unset preference leaves the current map mode unchanged
                    if (is3D != null) {
                        if (is3D) {
                            _uiState.update {
                                it.copy(mapModeIndex = 1)
                            }
                        } else {
                            _uiState.update {
                                it.copy(mapModeIndex = 0)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Matches observeMapMode, which writes 1 for 3D and 0 for 2D.
     */
    fun is3DIndex(index: Int) = index == 1
}
