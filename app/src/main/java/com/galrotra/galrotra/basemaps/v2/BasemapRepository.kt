package com.galrotra.galrotra.basemaps.v2

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDao
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The basemap the map shows and the imagery chosen for it in the current map mode. The basemap
 * chosen is saved in the settings when asked, where the app reads it at its next start.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BasemapRepository(
    private val preferencesDataSource: PreferencesDataSource,
    basemapImageryPreferencesDao: BasemapImageryPreferencesDao,
    richContentRepository: RichContentRepository,
    private val send: SendAnalyticsEventUseCase,
    private val scope: CoroutineScope,
) {
    private val _selectedBasemapInfo = MutableStateFlow(BasemapInfo.DEFAULT)
    val selectedBasemapInfo: StateFlow<BasemapInfo> = _selectedBasemapInfo.asStateFlow()

    private var previousBasemapInfo: BasemapInfo = BasemapInfo.DEFAULT

    /**
     * The imagery chosen for the current map mode (dirt until the mode is known).
     */
    val selectedImageryPreference: StateFlow<BasemapImageryPreference> = richContentRepository.currentMode
        .map { richContentRepository.currentModeOrNull ?: MapMode.DIRT }
        .flatMapLatest { basemapImageryPreferencesDao.fetchSelectedImagery(it) }
        .stateIn(scope, SharingStarted.Eagerly, BasemapImageryPreference.DEFAULT)

    /**
     * The basemap as analytics names it.
     */
    val currentBasemapMarketingString: String
        @JvmName("currentBasemapMarketingString") get() = selectedBasemapInfo.value.marketingString

    fun getCurrentBasemapMarketingString(): String = currentBasemapMarketingString

    /**
     * Shows [basemapInfo]; with [shouldSave] it is also saved as the user's choice.
     */
    fun selectBasemapInfo(basemapInfo: BasemapInfo, shouldSave: Boolean): Job = scope.launch {
        previousBasemapInfo = _selectedBasemapInfo.value
        _selectedBasemapInfo.value = basemapInfo
        if (shouldSave) {
            preferencesDataSource.editStringPreference(AppConstants.BASEMAP_PREFERENCE, basemapInfo.name)
        }
    }

    /**
     * Reports the change from the basemap shown before the last selection to the one shown now,
     * with where the map looks and whether it shows 3D terrain.
     */
    fun sendChangedBasemapAnalyticsEvent(mapViewModeString: String, isFromQuickDrawer: Boolean?, mapRepository: MapRepository) {
        val center = mapRepository.map?.cameraPlugin?.center
        send(
            AnalyticsEvent.ChangedBasemap(
                basemap = previousBasemapInfo.marketingString,
                newBasemap = currentBasemapMarketingString,
                locationMode = mapViewModeString,
                isMapIn3dMode = mapRepository.isTerrain3d == true,
                cameraPositionCoordinates = center?.let { "${it.latitude},${it.longitude}" }.orEmpty(),
                toggledFromQuickDrawer = isFromQuickDrawer,
            )
        )
    }

    /**
     * Forgets the user's choice, as at sign-out.
     */
    suspend fun reset() {
        _selectedBasemapInfo.value = BasemapInfo.DEFAULT
        previousBasemapInfo = BasemapInfo.DEFAULT
        preferencesDataSource.editStringPreference(AppConstants.BASEMAP_PREFERENCE, "")
    }
}
