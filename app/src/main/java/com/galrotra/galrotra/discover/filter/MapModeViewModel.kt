/*
 * Exposes the selected map mode and the layer and activity filter toggles for that mode as
 * LiveData. The mode comes from the repository's current-mode flow, skipping states that are not
 * Known, and saveCurrentMapMode can also set it locally before saving it. The layer list is
 * rebuilt whenever the mode or either feature flag emits, but only after all three have a value.
 * Each entry pairs a type with the on/off state the repository reports at that moment, and toggles
 * write straight back to the repository.
 */
package com.galrotra.galrotra.discover.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.MapMode
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType.GOVERNMENT_LAND
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType.HISTORIC_WILDFIRE
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType.SLOPE_ASPECT
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType.TRAIL_SLOPE
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType.WILDFIRE_SMOKE_FORECAST
import com.galrotra.galrotra.data.state.MapModeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class MapModeViewModel(
    private val richContentRepository: RichContentRepository,
    private val viewerRepository: ViewerRepository,
    private val appScope: CoroutineScope
) : ViewModel() {
    /**
     * Typed as MutableLiveData so that saveCurrentMapMode can set it as well as the repository
     * flow; a later Known emission from the repository overwrites a locally chosen mode.
     */
    private val _selectedMapMode: MutableLiveData<MapMode> = MediatorLiveData<MapMode>().apply {
        addSource(richContentRepository.currentMode.mapNotNull { (it as? MapModeState.Known)?.mapMode }.asLiveData()) {
            value = it
        }
    }
    val selectedMapMode: LiveData<MapMode> = _selectedMapMode

    private val _isSlopeAspectFeatureEnabled: LiveData<Boolean> =
        richContentRepository.isSlopeAspectFeatureEnabled.asLiveData()

    private val _isWildfireSmokeForecastFeatureEnabled: LiveData<Boolean> =
        richContentRepository.isWildfireSmokeForecastFeatureEnabled.asLiveData()

    /**
     * Each call builds a new mediator with its own sources, so a screen should observe one
     * returned instance rather than call this repeatedly.
     */
    fun getLayerViews(): LiveData<List<Pair<LayerType, Boolean>>> =
        MediatorLiveData<List<Pair<LayerType, Boolean>>>().apply {
            addSource(_selectedMapMode) {
                updateLayerViews(this, mode = it)
            }
            addSource(_isSlopeAspectFeatureEnabled) {
                updateLayerViews(this, isSlopeAspectFeatureEnabled = it)
            }
            addSource(_isWildfireSmokeForecastFeatureEnabled) {
                updateLayerViews(this, isWildfireSmokeForecastFeatureEnabled = it)
            }
        }

    /**
     * The defaults take the current value of each input, so each source passes only the value it
     * just emitted and the other inputs are filled from their LiveData.
     */
    private fun updateLayerViews(
        data: MediatorLiveData<List<Pair<LayerType, Boolean>>>,
        mode: MapMode? = _selectedMapMode.value,
        isSlopeAspectFeatureEnabled: Boolean? = _isSlopeAspectFeatureEnabled.value,
        isWildfireSmokeForecastFeatureEnabled: Boolean? = _isWildfireSmokeForecastFeatureEnabled.value
    ) {
        // Nothing is published until every input has emitted once; for example, SNOW arriving
        // before the slope-aspect flag leaves the list unset.
        if (mode == null || isSlopeAspectFeatureEnabled == null || isWildfireSmokeForecastFeatureEnabled == null) {
            return
        }

        val layerTypes = when (mode) {
            MapMode.SNOW -> getSnowModeLayers(isSlopeAspectFeatureEnabled = isSlopeAspectFeatureEnabled)
            else -> getDirtModeLayers(isWildfireSmokeForecastFeatureEnabled = isWildfireSmokeForecastFeatureEnabled)
        }

        // On/off states are read at the moment of building; a toggle alone does not make this list
        // emit again.
        data.value = layerTypes.map { Pair(it, richContentRepository.isLayerGroupOn(it.layerGroupUniqueCode.value)) }
    }

    /**
     * The premium list is used only when a subscription exists and isUserAccessUnrestricted is
     * true. Historic wildfire, trail slope and government land are dropped from both lists, while
     * the smoke forecast is dropped only when its flag is false.
     */
    fun getDirtModeLayers(isWildfireSmokeForecastFeatureEnabled: Boolean) =
        (if (viewerRepository.getSubscription()
                ?.isUserAccessUnrestricted == true
        ) VariantConfigContract.config.dirtModePremiumLayers else VariantConfigContract.config.dirtModeLayers)
            .filterNot { layer ->
                !isWildfireSmokeForecastFeatureEnabled && layer == WILDFIRE_SMOKE_FORECAST ||
                    layer == HISTORIC_WILDFIRE || layer == TRAIL_SLOPE || layer == GOVERNMENT_LAND
            }

    /**
     * Slope aspect is dropped only when its flag is false. Trail slope is removed afterwards in
     * every case, and remove deletes only its first occurrence.
     */
    fun getSnowModeLayers(isSlopeAspectFeatureEnabled: Boolean) =
        VariantConfigContract.config.snowModeLayers.filterNot { layer ->
            !isSlopeAspectFeatureEnabled && layer == SLOPE_ASPECT
        }.toMutableList().apply {
            remove(TRAIL_SLOPE)
        }

    fun getActivityTypeViews(): LiveData<List<Pair<ActivityType, Boolean>>> =
        MediatorLiveData<List<Pair<ActivityType, Boolean>>>().apply {
            // Unlike the layer views, this list emits only when the mode changes, since the
            // activity lists do not depend on any feature flag.
            addSource(_selectedMapMode) {
                if (it != null) {
                    val types = getActivityTypesForMapMode(it)
                    this.value = types.map { activity ->
                        Pair(activity, richContentRepository.isLayerGroupOn(activity.layerGroupUniqueCode.value))
                    }
                }
            }
        }

    /**
     * Every mode other than SNOW gets the dirt-mode activities.
     */
    fun getActivityTypesForMapMode(mapMode: MapMode) = when (mapMode) {
        MapMode.SNOW -> VariantConfigContract.config.snowModeActivities
        else -> VariantConfigContract.config.dirtModeActivities
    }

    fun toggleFilteredLayer(layerType: LayerType, isOn: Boolean) {
        richContentRepository.toggleFilteredLayer(layerType, isOn)
    }

    fun toggleFilteredTrailType(activityType: ActivityType, isOn: Boolean) {
        richContentRepository.toggleFilteredActivity(activityType, isOn)
    }

    fun saveCurrentMapMode(mapMode: MapMode, sendMarketingEvent: Boolean = true) {
        // Setting the value first updates observers at once, before the save finishes.
        _selectedMapMode.value = mapMode

        // Runs on appScope rather than viewModelScope, so the save is not cancelled when this
        // ViewModel is cleared.
        appScope.launch {
            richContentRepository.saveCurrentMapMode(MapModeFilterConfig(mapMode), sendMarketingEvent)
        }
    }
}
