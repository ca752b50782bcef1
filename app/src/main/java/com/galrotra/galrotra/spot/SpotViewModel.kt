package com.galrotra.galrotra.spot

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.ui.model.toBackcountryDifficulty
import com.galrotra.backcountry.common.ui.model.toBackcountryRouteShape
import com.galrotra.backcountry.spot.util.SpotAnalyticsProperties
import com.galrotra.backcountry.spot.util.SpotRouteType
import com.galrotra.backcountry.spot.util.sortByLocalExpertClassicRoutes
import com.galrotra.backcountry.spot.util.toSpotRouteType
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.map.MapMode
import com.galrotra.galrotra.data.toAnalyticsString
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.spot.data.repo.SpotRepository
import com.galrotra.galrotra.spot.ui.model.SpotCardParams
import com.galrotra.galrotra.spot.ui.state.SpotContent
import com.galrotra.galrotra.spot.ui.state.SpotState
import com.galrotra.galrotra.spot.ui.state.toErrorState
import com.galrotra.galrotra.spot.ui.state.toLoadingState
import com.galrotra.galrotra.spot.ui.state.toSuccessState
import com.galrotra.supergraph.TrailheadsQuery
import com.galrotra.supergraph.type.RoutePromotionReason
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the backcountry spot card screen.
 *
 * This ViewModel is responsible for loading and managing the state of routes associated with a specific spot,
 * handling map interactions related to those routes, and reporting analytics events.
 * It orchestrates data flow from repositories to the UI.
 *
 * @property richContentRepository Repository for accessing rich content, providing the current map mode.
 * @property mapRepository Repository for accessing the map's trailhead plugin.
 * @property sendAnalyticsEventUseCase Use case for sending analytics events.
 * @property ioDispatcher Coroutine dispatcher for I/O operations.
 * @property defaultDispatcher Coroutine dispatcher for CPU-intensive operations.
 * @property appContext Application context, used for accessing shared preferences.
 * @param spotRepository Repository for fetching spot-related data.
 * @param savedStateHandle Handle to saved state, used for retrieving navigation arguments (spot parameters).
 */
@Suppress("LongParameterList")
class SpotViewModel(
    private val richContentRepository: RichContentRepository,
    private val mapRepository: MapRepository,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val appContext: Context,
    spotRepository: SpotRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Set by onRouteClicked and reset by onSpotCardOpened to report a return from a route.
     */
    internal var isViewingRoute = false

    private val spotParams: SpotCardParams? = savedStateHandle[SPOT_PARAMS_KEY]
    /**
     * A blank id turns routesForUi into an empty flow, so the screen ends in the error state.
     */
    private val spotId: String = spotParams?.spotId ?: run {
        Log.e("No spot to show")
        ""
    }
    private val spotName: String = spotParams?.spotName ?: run {
        Log.w("No spot name found")
        ""
    }

    /**
     * Reads spotName, so this must stay below its declaration.
     */
    private val _state = MutableStateFlow<SpotState>(SpotState.Loading(spotName))
    val state: StateFlow<SpotState>
        get() = _state.asStateFlow()

    private val _openRoute = MutableSharedFlow<NearbyTrailQueryDependencies>()
    val openRoute: SharedFlow<NearbyTrailQueryDependencies>
        get() = _openRoute

    /**
     * True until the first onSpotCardOpened call, which reports the original origin.
     */
    private var firstLaunch = true

    // Cache for routes currently displayed in the UI, mapped by their IDs.
    internal val routesAtTrailhead = mutableMapOf<String, TrailheadsQuery.Route>()

    // Counts retrieved from initial spot metadata, used for analytics.
    private val trailCount = spotParams?.trailCount ?: 0
    /**
     * Missing params report 0 for both counts.
     */
    private val routeCount = spotParams?.routeCount ?: 0

    /**
     * Clears both the trail and trailhead selections this screen set on the map.
     */
    override fun onCleared() {
        // Clean up trailhead plugin selections when the ViewModel is destroyed.
        mapRepository.trailheadPlugin?.apply {
            clearSelectedTrail()
            clearSelectedTrailhead()
        }
        super.onCleared()
    }

    // Flow that fetches and maps spot routes data into a list of SpotContent for the UI.
    private val routesForUi: Flow<List<SpotContent>> =
        if (spotId.isBlank()) {
            // No fetch is made without an id.
            flowOf(emptyList())
        } else {
            // The mode is read once when the view model is built. Later mode changes do not change
            // which routes are fetched or shown.
            val currentMode: MapMode? = richContentRepository.currentModeOrNull
            spotRepository.getSpotById(spotId, currentMode)
                .map { spotRoutesData ->
                    // Sort routes by classic/local expert status.
                    val allRoutes =
                        spotRoutesData?.routes?.sortByLocalExpertClassicRoutes() ?: emptyList()

                    // Group routes by their type (Trail, Bike, Hike) based on promotion reasons and route kind.
                    val routesByType = allRoutes.groupBy { trailheadRoute ->
                        val isRecommended =
                            trailheadRoute.promotionReasons?.contains(RoutePromotionReason.RECOMMENDED) == true
                        // Branch order decides the group. A recommended route with both hike and
                        // bike data becomes Hike. A route that is not recommended and has both
                        // becomes Trail(DIRT).
                        when {
                            (isRecommended && trailheadRoute.onHikeRoute != null) -> SpotRouteType.Hike
                            (isRecommended && trailheadRoute.onBikeRoute != null) -> SpotRouteType.Bike
                            trailheadRoute.onHikeRoute != null -> SpotRouteType.Trail(MapMode.DIRT)
                            trailheadRoute.onBikeRoute != null -> SpotRouteType.Trail(MapMode.MTB)
                            else -> SpotRouteType.Trail(MapMode.DIRT) // default fallback
                        }
                    }
                    // Collect the displayed routes here; the internal routes map is replaced with them below.
                    val displayedRoutes = mutableMapOf<String, TrailheadsQuery.Route>()

                    // Build the list of SpotContent to display, limited to the current map mode's routes.
                    buildList {
                        // If there is no current mode or it has no SpotRouteType, nothing is
                        // added. The empty list then leads to the error state in loadContent.
                        currentMode?.toSpotRouteType()?.let { spotRouteType ->
                            listOf(spotRouteType, SpotRouteType.Trail(currentMode)).forEach { type ->
                                routesByType[type]?.forEachIndexed { index, trailheadRoute ->
                                    displayedRoutes[trailheadRoute.id] = trailheadRoute
                                    val difficulty =
                                        when (type) {
                                            // Trail(MapMode.MTB) has to come before the `is
                                            // SpotRouteType.Trail` branch, which would otherwise
                                            // catch it and read hike difficulty.
                                            SpotRouteType.Bike, SpotRouteType.Trail(MapMode.MTB) -> trailheadRoute.onBikeRoute?.bikeDifficulty.toBackcountryDifficulty()
                                            SpotRouteType.Hike, is SpotRouteType.Trail -> trailheadRoute.onHikeRoute?.hikeDifficulty.toBackcountryDifficulty()
                                        }

                                    // Only the first item of each group (index 0) gets the icon
                                    // and label, so it acts as the section header.
                                    add(
                                        SpotContent(
                                            id = trailheadRoute.id,
                                            name = trailheadRoute.name ?: "",
                                            routeTypeIcon = type.icon.takeIf { index == 0 },
                                            routeTypeLabel = type.label.takeIf { index == 0 },
                                            thumbnailUrl = trailheadRoute.photos.firstOrNull()?.contentUrl,
                                            timeInHours = when (type) {
                                                SpotRouteType.Bike, SpotRouteType.Trail(MapMode.MTB) -> null
                                                SpotRouteType.Hike, is SpotRouteType.Trail -> trailheadRoute.onHikeRoute?.richPlace?.attributes?.hikeHours
                                            },
                                            routePathType = trailheadRoute.pathKind?.toBackcountryRouteShape(),
                                            difficulty = difficulty,
                                            distanceInMeters = trailheadRoute.length ?: 0.0,
                                            elevationGainInMeters = trailheadRoute.elevationGain ?: 0.0,
                                            isLocalExpertClassic = trailheadRoute.promotionReasons
                                                ?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true
                                        )
                                    )
                                }
                            }
                        }
                    }.also {
                        synchronized(routesAtTrailhead) {
                            routesAtTrailhead.clear()
                            routesAtTrailhead.putAll(displayedRoutes)
                        }
                    }
                }
                .flowOn(defaultDispatcher) // Ensures all data transformation happens on the default dispatcher.
        }

    /**
     * Must stay below the routesForUi initializer. Kotlin runs property initializers and init
     * blocks in declaration order, so calling loadContent earlier would read routesForUi before it
     * is assigned.
     */
    init {
        loadContent()
    }

    /**
     * Loads the content for the spot screen, updating the UI state to loading and then to success or error.
     * This function combines spot details with user's unit preferences.
     */
    fun loadContent() {
        _state.update(::toLoadingState)
        viewModelScope.launch {
            // Asynchronously fetch unit system preference.
            val unitSystemAsync = async(ioDispatcher) {
                UnitSystem.fromSharedPreferences(appContext)
            }
            // Fetch spot routes and update the UI state to success or error.
            _state.update { currentState ->
                val content = routesForUi.firstOrNull()
                // A null result, or a spot with no routes in the current mode, shows the error
                // state rather than an empty list.
                if (content.isNullOrEmpty()) {
                    toErrorState(currentState)
                } else {
                    // The preference read starts before the routes are collected, so both run
                    // together. It is awaited only on success.
                    toSuccessState(currentState, content, unitSystemAsync.await())
                }
            }
        }
    }

    /**
     * Highlights the current spot on the map by setting it as the selected trailhead.
     */
    fun onHighlightSpot() {
        // Passes "" when no spot params were found.
        mapRepository.trailheadPlugin?.setSelectedTrailhead(spotId)
    }

    /**
     * Highlights a specific route on the map by setting its RichPlace ID as the selected trail.
     * @param routeId The unique identifier of the route to highlight.
     */
    fun onHighlightRoute(routeId: String) {
        // Only ids filled by the latest routesForUi emission resolve; other ids do nothing.
        synchronized(routesAtTrailhead) { routesAtTrailhead[routeId] }?.getRichPlaceId()?.let { routeRichPlaceId ->
            mapRepository.trailheadPlugin?.setSelectedTrail(routeRichPlaceId)
        }
    }

    /**
     * Handles the action when a user clicks on a route, typically to open its details.
     * @param routeId The unique identifier of the clicked route.
     */
    fun onRouteClicked(routeId: String) {
        viewModelScope.launch {
            synchronized(routesAtTrailhead) { routesAtTrailhead[routeId] }?.let { route ->
                val point = route.location?.toONXPoint() ?: return@launch
                // Drops the spot highlight before the route opens.
                mapRepository.trailheadPlugin?.clearSelectedTrailhead()
                // With no subscriber collecting openRoute, this emission is dropped.
                _openRoute.emit(
                    NearbyTrailQueryDependencies(
                        route.getRichPlaceId(),
                        point,
                        route.identifiers,
                        boundingBox = route.extent,
                        featureTypename = route.__typename,
                        previousFeatureName = spotName,
                        isFromMultiqueryOrSpots = true
                    )
                )
                // Set only after the emit returns, so a later onSpotCardOpened reports the return.
                isViewingRoute = true
            }
        }
    }

    /**
     * Called when the user navigates to the spot card screen.
     * Sends analytics events for initial launch or when returning from viewing a route.
     */
    fun onSpotCardOpened() {
        // The first call uses the origin from the params. Later calls send an event only after a
        // route was opened, with QUERY_CARD as the origin. Any other call sends nothing.
        if (firstLaunch) {
            firstLaunch = false
            sendSpotCardOpenedEvent(spotParams?.origin)
        } else if (isViewingRoute) {
            isViewingRoute = false
            sendSpotCardOpenedEvent(SpotAnalyticsProperties.SpotCardOriginValue.QUERY_CARD)
        }
    }

    /**
     * Sends an analytics event to track when the spot card is opened.
     * Includes details like origin, trail count, route count, and current map mode.
     * @param spotCardOpenOrigin The origin from which the spot card was opened.
     */
    private fun sendSpotCardOpenedEvent(
        spotCardOpenOrigin: SpotAnalyticsProperties.SpotCardOriginValue?,
    ) {
        // listOfNotNull drops the origin pair when there is no origin. With no current mode,
        // map_mode is the text "null".
        val eventProperties = listOfNotNull(
            spotCardOpenOrigin?.analyticsName?.let { "origin" to it },
            "trail_count" to "$trailCount",
            "route_count" to "$routeCount",
            "map_mode" to richContentRepository.currentModeOrNull?.toAnalyticsString().toString()
        ).toTypedArray()

        sendAnalyticsEventUseCase(AnalyticsEvent.SpotCardOpenedEvent(properties = eventProperties))
    }

    companion object {
        /**
         * Key under which the navigation arguments store SpotCardParams.
         */
        const val SPOT_PARAMS_KEY = "spot_params"
    }
}
