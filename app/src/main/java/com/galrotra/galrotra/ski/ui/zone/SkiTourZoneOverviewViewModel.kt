/*
 * Loads one ski-tour zone for a details card, exposes it as a state flow, focuses the map on it
 * and sends view and card-loaded analytics. Construction reads the zone id, origin and share link
 * id from the nav stack's current content params, then init launches the inherited initial load.
 * fetchZoneData asks SkiTourRepository for the zone first; on success it stores the geometry,
 * focuses the zone, builds offline and online content and logs a user view, and otherwise falls
 * back to the zone in the guidebook map plugin. retryFetchingZone reruns that same fetch, and
 * clearing the view model makes the nav stack load its previous content.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.util.getAnalyticsTypeName
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOverviewState
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZoneOfflineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZoneOnlineContent
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.data.UserViewedType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only the first six dependencies are kept as fields; the other four go straight to the base
 * class.
 */
class SkiTourZoneOverviewViewModel(
    private val mapRepository: MapRepository,
    private val skiTourRepository: SkiTourRepository,
    private val skiTourDetailsNavStack: SkiTourDetailsNavStack,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val skiTourDetailsHighlightManager: SkiTourDetailsHighlightManager,
    private val logUserAction: UserActionRepository,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    ioDispatcher: CoroutineDispatcher,
) : BaseSkiTourDetailsChildViewModel(
    connectivityUtils = connectivityUtils,
    viewerRepository = viewerRepository,
    userUnitsUseCase = userUnitsUseCase,
    ioDispatcher = ioDispatcher,
) {

    /**
     * Only this class writes the mutable flow, and the UI reads the read-only view exposed as
     * state.
     */
    private val _state = MutableStateFlow(SkiTourZoneOverviewState())
    val state = _state.asStateFlow()

    /**
     * All three values are read once, at construction, from whatever content is current on the nav
     * stack then. A missing param gives an empty id, which later leads to an error state and
     * blocks focusing.
     */
    private val zoneKgId = skiTourDetailsNavStack.currentContentParams.value?.first?.zoneId.orEmpty()
    private val origin = skiTourDetailsNavStack.currentContentParams.value?.first?.origin
    private val shareLinkId = skiTourDetailsNavStack.currentContentParams.value?.first?.shareLinkId
    /**
     * Set only when a fetched zone has geometry, and later passed to the highlight manager with
     * the id.
     */
    private var zoneGeometry: Geometry? = null
    /**
     * Keeps the latest focus coroutine so that a new request can cancel it.
     */
    private var focusJob: Job? = null

    internal val launchedInitialDataJob = AtomicBoolean(false)
    /**
     * Guards the card-loaded analytics so only the first completed fetch with offline content
     * sends it, and retries never resend; a fetch without offline content leaves it for a retry.
     */
    private val sentCardLoadedEvent = AtomicBoolean(false)

    /**
     * Passes connectivity and this instance to the inherited loader, in the view model scope.
     */
    init {
        viewModelScope.launch {
            loadInitialData(connectivityUtils, this@SkiTourZoneOverviewViewModel)
        }
    }

    /**
     * Pops this zone off the nav stack, so the details view returns to the content shown before
     * it.
     */
    override fun onCleared() {
        skiTourDetailsNavStack.loadPreviousContent()
    }

    /**
     * Shared by the initial load and by retries, so each call resets the error flag before
     * fetching again.
     */
    internal suspend fun fetchZoneData() {
        // A blank id never reaches the repository or the map plugin and goes straight to an error.
        if (zoneKgId.isBlank()) {
            _state.update { it.copy(isError = true) }
        } else {
            _state.update { it.copy(isLoading = true, isError = false) }
            // Failure and Loading are both treated as no zone, which sends control to the offline
            // fallback.
            val zone = when (val result = skiTourRepository.skiZoneDetailsById(zoneId = zoneKgId)) {
                is Failure, is Loading -> null
                is Success -> result.value
            }
            if (zone != null) {
                // Geometry is stored before focusing, so the highlight manager receives it.
                zone.geometry?.let {
                    zoneGeometry = it
                    focusZone()
                }
                val offlineContent = zone.toSkiTourZoneOfflineContent()
                // Suspends until the inherited unit preference is ready, because online content
                // depends on the unit system.
                val onlineContent = zone.toSkiTourZoneOnlineContent(unitSystem = unitSystemPreference.await())
                _state.update {
                    it.copy(
                        offlineContent = offlineContent,
                        onlineContent = onlineContent,
                    )
                }

                // Emit user action
                logUserAction.viewAction(
                    title = zone.name,
                    objectId = zoneKgId,
                    viewerType = UserViewedType.SnowZone,
                )
            } else {
                // Fall back to the zone feature stored in the offline map data
                val offlineContent = mapRepository.guideBookMapPlugin
                    ?.querySnowZoneById(zoneId = zoneKgId)
                    ?.toSkiTourZoneOfflineContent()
                // When online, a failed fetch is always an error, even if offline content exists.
                // When offline, it is an error only if the map plugin has no zone. For example,
                // offline with a stored zone gives isError false and shows the offline content.
                _state.update {
                    it.copy(
                        isError = baseState.value.isOnline || offlineContent == null,
                        offlineContent = offlineContent,
                    )
                }
            }
        }
        // Runs on every path, the blank-id case included, so loading never stays on.
        _state.update { it.copy(isLoading = false) }

        // Send card loaded event
        if (state.value.offlineContent != null && !sentCardLoadedEvent.getAndSet(true)) sendCardLoadedEvent()
    }

    /**
     * Reads the card's data back from the current state, so it must run after the fetch has filled
     * it.
     */
    private fun sendCardLoadedEvent() {
        state.value.offlineContent?.let { offlineContent ->
            val location = offlineContent.location
            // A share-link event is sent only for deep-link origins whose content has a location.
            // A missing link id is sent as an empty string.
            if (origin == Origin.DEEPLINK && location != null) {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    event = BackcountryQueryCardAnalyticsEvents.ShareLinkReceived(
                        linkId = shareLinkId.orEmpty(),
                        coordinates = location,
                    ),
                )
            }
            // Online fields stay null when only offline content was loaded.
            backcountryQueryCardAnalyticsManager.sendEvent(
                event = BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                    kgId = offlineContent.id,
                    contentName = offlineContent.name,
                    contentType = SkiTourContentType.Zone.getAnalyticsTypeName(),
                    sourceName = state.value.onlineContent?.publisherPreview?.name,
                    location = location,
                    promotionReasons = listOf(),
                    origin = origin?.origin,
                    photoCount = state.value.onlineContent?.photos?.size,
                    isFavorited = state.value.onlineContent?.isFavorited,
                ),
            )
        }
    }

    /**
     * Can be called from outside as well as from the fetch.
     */
    fun focusZone() {
        // Cancelling first means only the most recent focus request reaches the highlight manager.
        focusJob?.cancel()
        focusJob = viewModelScope.launch {
            if (zoneKgId.isBlank()) return@launch
            skiTourDetailsHighlightManager.focusZone(zoneKgId, zoneGeometry)
        }
    }

    /**
     * Launched in the view model scope, so a retry ends when the view model is cleared.
     */
    fun retryFetchingZone() {
        viewModelScope.launch {
            fetchZoneData()
        }
    }
}
