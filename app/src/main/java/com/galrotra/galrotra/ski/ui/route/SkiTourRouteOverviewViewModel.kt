/*
 * Loads one ski-tour route's details for a detail card and exposes them as a single state flow. At
 * construction it reads the route's ids from the nav stack's current params, then fetches from the
 * repository by id or by identifiers, falling back to map tile features when no route comes back.
 * A fetched geometry is handed to the highlight manager for map focusing, and elevation scrubbing
 * goes straight to the map repository. The card-loaded analytics event fires at most once, after
 * offline content exists, and clearing the view model tells the nav stack to load its previous
 * content.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.util.getAnalyticsName
import com.galrotra.backcountry.ski.util.getAnalyticsTypeName
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOverviewState
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRouteOfflineContent
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.data.UserViewedType
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SkiTourRouteOverviewViewModel(
    private val mapRepository: MapRepository,
    private val skiTourRepository: SkiTourRepository,
    private val skiTourDetailsNavStack: SkiTourDetailsNavStack,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val skiTourDetailsHighlightManager: SkiTourDetailsHighlightManager,
    private val logUserAction: UserActionRepository,
    ioDispatcher: CoroutineDispatcher,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase
) : BaseSkiTourDetailsChildViewModel(connectivityUtils, viewerRepository, userUnitsUseCase, ioDispatcher) {

    /**
     * Starts with both boolean flags false and both content fields null, so the card shows nothing
     * until a fetch updates it.
     */
    private val _state = MutableStateFlow(SkiTourRouteOverviewState(false, false, null, null))
    /**
     * Holds the latest focus launch so a new focusRoute call cancels one that is still running.
     */
    private var focusJob: Job? = null

    /**
     * Set only when a repository route carries geometry; after a tile fallback it stays null and
     * focusing gets null geometry.
     */
    private var routeGeometry: Geometry? = null

    /**
     * These ids are fixed at construction; missing params give blank strings or an empty list
     * rather than null.
     */
    private val routeKgId: String
    private val routeIdentifiers: List<String>
    private val routeRichContentId: String
    private val origin: Origin?
    private val shareLinkId: String?

    val state: StateFlow<SkiTourRouteOverviewState>
        get() = _state.asStateFlow()

    /**
     * Guards the init launch so the initial fetch starts once even if the block were reached
     * again.
     */
    private val launchedInitialDataJob = AtomicBoolean(false)
    /**
     * Flips to true on the first successful send, after which later fetches never resend the
     * event.
     */
    private val sentCardLoadedEvent = AtomicBoolean(false)

    init {
        // Reads the nav stack value once, so later changes to the current content do not reach
        // this view model.
        val currentParams = skiTourDetailsNavStack.currentContentParams.value?.first
        routeKgId = currentParams?.routeId.orEmpty()
        routeIdentifiers = currentParams?.routeIdentifiers.orEmpty()
        routeRichContentId = currentParams?.routeRichContentId.orEmpty()
        origin = currentParams?.origin
        shareLinkId = currentParams?.shareLinkId

        viewModelScope.launch {
            if (!launchedInitialDataJob.getAndSet(true)) {
                // Waits for the base class's unit preference so distances and elevations are
                // formatted in the user's units.
                fetchRouteData(unitSystemPreference.await())
            }
        }
    }

    override fun onCleared() {
        // Runs when this view model is destroyed, returning the nav stack to whatever content
        // preceded this route.
        skiTourDetailsNavStack.loadPreviousContent()
    }

    /**
     * Each call refetches with the current unit preference and clears any shown error while
     * loading.
     */
    fun retryFetchingRoute() {
        viewModelScope.launch {
            val unitSystem = unitSystemPreference.await()
            fetchRouteData(unitSystem)
        }
    }

    /**
     * Does nothing beyond cancelling the previous job when there is no rich content id to focus
     * on.
     */
    fun focusRoute() {
        focusJob?.cancel()
        focusJob = viewModelScope.launch {
            if (routeRichContentId.isNotBlank()) {
                skiTourDetailsHighlightManager.focusRoute(
                    routeRichContentId,
                    routeGeometry
                )
            }
        }
    }

    /**
     * Forwards the scrubbed point to the map repository; clearElevationScrubbing passes null to
     * remove it.
     */
    fun updateElevationScrubbing(scrubbingData: ElevationScrubbingData) {
        mapRepository.setElevationScrubbingData(scrubbingData)
    }

    fun clearElevationScrubbing() {
        mapRepository.setElevationScrubbingData(null)
    }

    private suspend fun fetchRouteData(unitSystem: UnitSystem) {
        // With no id of either kind nothing can be fetched, so the error shows and isLoading is
        // left unchanged.
        if (routeKgId.isBlank() && routeIdentifiers.isEmpty()) {
            _state.update { it.copy(shouldShowContentError = true) }
            return
        }

        _state.update { it.copy(isLoading = true, shouldShowContentError = false) }

        // When both exist, the knowledge-graph id takes precedence over the identifier list.
        val result = if (routeKgId.isNotBlank()) {
            skiTourRepository.skiRouteDetailsById(routeKgId)
        } else {
            skiTourRepository.skiRouteDetailsByIdentifiers(routeIdentifiers)
        }

        // A Loading result is treated like Failure, so it goes to the tile fallback below.
        val route: SkiTourRouteDetailsQueryByIdQuery.SnowRoute? = when (result) {
            is Failure, is Loading -> null
            is Success -> result.value
        }

        if (route != null) {
            // focusRoute launches its own coroutine, so focusing runs alongside the rest of this
            // fetch rather than blocking it.
            route.geometry?.let {
                routeGeometry = it
                focusRoute()
            }
            val offlineContent = route.toSkiTourRouteOfflineContent(unitSystem)
            val onlineContent = route.toSkiTourRouteOnlineContent(unitSystem)
            _state.update {
                it.copy(
                    offlineContent = offlineContent,
                    onlineContent = onlineContent
                )
            }
            // Only repository routes are logged as viewed; the tile fallback logs nothing.
            logUserAction.viewAction(route.name, route.id, UserViewedType.SnowRoute)
        } else {
            // Fall back to the route data available in the map tiles
            val feature = fetchRouteFromTiles(routeRichContentId)
            // A missing tile feature leaves offline content null, which also keeps the card-loaded
            // event unsent.
            val offlineContent = feature?.toSkiTourRouteOfflineContent(unitSystem)
            _state.update {
                it.copy(
                    shouldShowContentError = baseState.value.isOnline || feature == null,
                    offlineContent = offlineContent
                )
            }
        }

        // Cleared after either branch so the spinner stops on success and on fallback alike.
        _state.update { it.copy(isLoading = false) }

        // Only the first completed fetch with offline content sends the card-loaded event, retries
        // included; a fetch that left no offline content leaves the event for a later retry.
        if (state.value.offlineContent != null && !sentCardLoadedEvent.getAndSet(true)) {
            sendCardLoadedEvent()
        }
    }

    /**
     * Reads state as it stands after the fetch; when content came from tiles, every online-derived
     * field below is sent as null.
     */
    private fun sendCardLoadedEvent() {
        state.value.offlineContent?.let { offlineContent ->
            if (origin == Origin.DEEPLINK && offlineContent.location != null) {
                // Sent only for deep-link arrivals with a known location; a null share link id is
                // sent as an empty string.
                backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.ShareLinkReceived(shareLinkId ?: "", offlineContent.location))
            }
            // The content type is always sent as a route of UNKNOWN type, whatever the route's
            // actual type is.
            backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                    state.value.onlineContent?.id,
                    offlineContent.name,
                    SkiTourContentType.Route(SkiTourRouteType.UNKNOWN).getAnalyticsTypeName(),
                    state.value.onlineContent?.publisherPreview?.name,
                    offlineContent.location,
                    listOfNotNull(state.value.onlineContent?.routePromotion?.getAnalyticsName()),
                    origin?.origin,
                    null,
                    null,
                    null,
                    null,
                    null,
                    state.value.onlineContent?.photos?.size,
                    state.value.onlineContent?.isFavorited
                )
            )
        }
    }

    /**
     * Returns null when the guidebook plugin is absent or the query finds nothing; otherwise the
     * first match wins.
     */
    private suspend fun fetchRouteFromTiles(richContentId: String): RequestedFeature? = mapRepository.guideBookMapPlugin?.queryGuideBookRoutesById(richContentId)?.firstOrNull()
}
