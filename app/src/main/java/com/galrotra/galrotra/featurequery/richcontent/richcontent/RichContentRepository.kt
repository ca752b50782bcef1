package com.galrotra.galrotra.featurequery.richcontent.richcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.discover.recycler.nearbytrail.Vehicle
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.PointInput
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.map.MapMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The rich content state the query cards share: the map's current activity mode and the stack of
 * overview screens the query card shows, the last on top.
 */
@Singleton
class RichContentRepository @Inject constructor(
    private val apolloClient: ApolloClient,
) {
    private val _currentMode = MutableStateFlow<MapModeState>(MapModeState.Uninitialized)
    val currentMode: StateFlow<MapModeState>
        @JvmName("currentMode") get() = _currentMode.asStateFlow()

    fun getCurrentMode(): StateFlow<MapModeState> = currentMode

    /** The current mode, or null until it is known. */
    val currentModeOrNull: MapMode?
        @JvmName("currentModeOrNull") get() = (currentMode.value as? MapModeState.Known)?.mapMode

    fun getCurrentModeOrNull(): MapMode? = currentModeOrNull

    fun updateCurrentMapMode(mapMode: MapMode) {
        _currentMode.value = MapModeState.Known(mapMode)
        if (_mapModeFilterConfig.value?.mapMode != mapMode) {
            _mapModeFilterConfig.value = MapModeFilterConfig(mapMode)
            _myGarageFilteredId.value = null
        }
    }

    private val _mapModeFilterConfig = MutableStateFlow<MapModeFilterConfig?>(null)

    /** The map's saved mode and activity filter, or null until a mode is known or one is saved. */
    val mapModeFilterConfig: StateFlow<MapModeFilterConfig?> = _mapModeFilterConfig.asStateFlow()

    private val _myGarageFilteredId = MutableStateFlow<String?>(null)

    /** The garage ride the saved filter was set from, or null when another filter is saved. */
    val myGarageFilteredId: StateFlow<String?> = _myGarageFilteredId.asStateFlow()

    /**
     * Saves [config] as the map's filter and makes its mode the current one. Only a save from a
     * garage vehicle ([origin]) keeps the ride id the filter came from; any other save replaces
     * that filter. With [sendMarketingEvent], a change of mode is reported.
     */
    fun saveCurrentMapMode(config: MapModeFilterConfig, sendMarketingEvent: Boolean = false, origin: String? = null) {
        val garageRideId =
            config.myGarageFilteredId.takeIf { origin == AnalyticsEvent.MarketingOrigin.MY_GARAGE_VEHICLE.propertyName }
        val modeChanged = currentModeOrNull != config.mapMode
        _mapModeFilterConfig.value = config.copy(myGarageFilteredId = garageRideId)
        _myGarageFilteredId.value = garageRideId
        updateCurrentMapMode(config.mapMode)
        if (sendMarketingEvent && modeChanged) {
            MarketingEvent.MapModeChanged(config.mapMode).send()
        }
    }

    private val overviewBackStack = mutableListOf<OverviewFragmentArgs>()
    private val _overviewFragmentArgs = MutableStateFlow<OverviewFragmentArgs?>(null)

    /** The args of the overview screen on top, or null when none is open. */
    val overviewFragmentArgs: StateFlow<OverviewFragmentArgs?> = _overviewFragmentArgs.asStateFlow()

    fun getOverviewBackStack(): List<OverviewFragmentArgs> = overviewBackStack.toList()

    /** Opens an overview screen over the ones already open. */
    fun pushOverviewScreen(args: OverviewFragmentArgs) {
        overviewBackStack.add(args)
        _overviewFragmentArgs.value = args
    }

    /** Closes the overview screen on top; the one below it, if any, shows again. */
    fun popOverviewScreen() {
        overviewBackStack.removeLastOrNull()
        _overviewFragmentArgs.value = overviewBackStack.lastOrNull()
    }

    fun clearOverviewScreens() {
        overviewBackStack.clear()
        _overviewFragmentArgs.value = null
    }

    /** The point the closest rich content places were last asked for. */
    val currentClosestPoint = MutableLiveData<ONXPoint?>()

    private val _closestRichContentPlaces = MutableLiveData<List<ByCategoryQuery.Place>>()

    /** The places closest to [currentClosestPoint], nearest first, as the supergraph gives them. */
    val closestRichContentPlaces: LiveData<List<ByCategoryQuery.Place>> = _closestRichContentPlaces

    /** The trails rendered on the map, as GeoJSON features. */
    var renderedTrails: List<JsonObject> = emptyList()

    /** The vehicle types the trail lists are narrowed to; null or empty keeps every trail. */
    val filteredTrailTypes = MutableLiveData<List<Vehicle>?>()

    /** The vehicle types the rider picked. */
    var rideTypes: List<Vehicle> = emptyList()
        private set

    fun setRideTypes(vehicles: List<Vehicle>) {
        rideTypes = vehicles
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Asks the supergraph for the [resultLimit] places closest to [closestTo]. A failed request
     * leaves no places.
     */
    fun setPointToQueryForClosestRichContent(closestTo: ONXPoint, resultLimit: Int) {
        currentClosestPoint.postValue(closestTo)
        scope.launch {
            val places = try {
                apolloClient.query(
                    ByCategoryQuery(
                        filter = Filter(
                            pointOnSurface = Optional.present(PointInput(closestTo.latitude, closestTo.longitude)),
                        ),
                        limit = Optional.present(resultLimit),
                    )
                ).execute().dataOrThrow().places
            } catch (e: Throwable) {
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                emptyList()
            }
            _closestRichContentPlaces.postValue(places)
        }
    }

    private val onLayerGroups = MutableStateFlow<Set<String>>(emptySet())

    /** Whether the map mode filter's slope aspect layer and wildfire smoke forecast are offered; off unless set. */
    val isSlopeAspectFeatureEnabled = MutableStateFlow(false)
    val isWildfireSmokeForecastFeatureEnabled = MutableStateFlow(false)

    /**
     * Whether the layer group of [uniqueCode] shows: a layer turned on in the map mode filter, or an
     * activity whose trails the saved filter shows.
     */
    fun isLayerGroupOn(uniqueCode: String): Boolean =
        uniqueCode in onLayerGroups.value ||
            _mapModeFilterConfig.value?.activityTypes.orEmpty().any { it.layerGroupUniqueCode.value == uniqueCode }

    /** Turns [layerType]'s layer group on or off. */
    fun toggleFilteredLayer(layerType: VariantConfigContract.LayerType, isOn: Boolean) {
        val code = layerType.layerGroupUniqueCode.value
        onLayerGroups.value = if (isOn) onLayerGroups.value + code else onLayerGroups.value - code
    }

    /** Shows or hides [activityType]'s trails: the saved filter gains or loses the activity. */
    fun toggleFilteredActivity(activityType: VariantConfigContract.ActivityType, isOn: Boolean) {
        val config = _mapModeFilterConfig.value ?: return
        val shown = config.activityTypes - activityType
        _mapModeFilterConfig.value = config.copy(activityTypes = if (isOn) shown + activityType else shown)
    }
}
