/*
 * Loads one ski-tour region's details for the overview screen and publishes them through a single
 * state flow. The region id, origin and share-link id are read once from the nav stack's current
 * params when the object is built. The init block starts one fetch, and retryFetchingRegion starts
 * more. A successful fetch stores the region geometry, highlights the region, builds offline and
 * online content and logs a view. A failed fetch falls back to the region in the offline map data.
 * The card-loaded analytics go out once, the first time offline content exists, and clearing the
 * view model steps the nav stack back.
 */
package com.galrotra.galrotra.ski.ui.region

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
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOverviewState
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionOfflineContent
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionOnlineContent
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.data.UserViewedType

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SkiTourRegionOverviewViewModel(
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
    connectivityUtils,
    viewerRepository,
    userUnitsUseCase,
    ioDispatcher,
) {
    /**
     * Holds the latest focus coroutine so that focusRegion can cancel a pending one before it
     * starts another.
     */
    private var focusJob: Job? = null
    /**
     * Set only by a successful fetch whose details carry geometry; until then focusRegion passes
     * null.
     */
    private var regionGeometry: Geometry? = null

    /**
     * Read-only view of _state, so only this class can change the screen state.
     */
    val state
        get() = _state.asStateFlow()

    /**
     * Starts with no loading, no error and no content; fetchRegionData fills it in.
     */
    private val _state = MutableStateFlow(
        SkiTourRegionOverviewState(
            isLoading = false,
            showError = false,
            onlineContent = null,
            offlineContent = null,
        ),
    )

    /**
     * Read once at construction, so later changes to the nav stack are not seen here. A missing
     * param gives a blank id, which fetchRegionData turns into an error and focusRegion skips.
     */
    private val regionKgId = skiTourDetailsNavStack.currentContentParams.value?.first?.regionId.orEmpty()
    private val origin = skiTourDetailsNavStack.currentContentParams.value?.first?.origin
    private val shareLinkId = skiTourDetailsNavStack.currentContentParams.value?.first?.shareLinkId
    internal val launchedInitialDataJob = AtomicBoolean(false)
    /**
     * Keeps the card-loaded analytics to a single send across retries.
     */
    private val sentCardLoadedEvent = AtomicBoolean(false)

    init {
        // Loads the region once for this view model
        viewModelScope.launch {
            // getAndSet flips the flag atomically, so only the first caller starts the fetch.
            if (!launchedInitialDataJob.getAndSet(true)) {
                fetchRegionData()
            }
        }
    }

    override fun onCleared() {
        // Steps the shared nav stack back to its previous content when this view model is cleared.
        skiTourDetailsNavStack.loadPreviousContent()
    }

    fun retryFetchingRegion() {
        viewModelScope.launch {
            // Unlike init, this path has no once-only guard, so every call runs a full fetch.
            fetchRegionData()
        }
    }

    fun focusRegion() {
        // Cancels any earlier focus request so that only the newest one runs.
        focusJob?.cancel()
        focusJob = viewModelScope.launch {
            if (regionKgId.isNotBlank()) {
                skiTourDetailsHighlightManager.focusRegion(regionKgId, regionGeometry)
            }
        }
    }

    /**
     * Fetches the region, fills state from the online result or the offline fallback, then clears
     * loading and may send analytics. It suspends while it waits on the repository and the unit
     * preference.
     */
    internal suspend fun fetchRegionData() {
        if (regionKgId.isBlank()) {
            _state.update {
                it.copy(showError = true)
            }
            // Returns before isLoading is set, so the loading flag stays off on this path.
            return
        }
        // Clears any earlier error before the request, so a retry does not show the stale error
        // while it loads.
        _state.update {
            it.copy(
                isLoading = true,
                showError = false,
            )
        }

        val regionResponse = skiTourRepository.skiRegionDetailsById(regionKgId)

        // Failure and Loading both give null, and both send control to the offline fallback below.
        val regionDetails = when (regionResponse) {
            is Failure -> {
                null
            }

            is Loading -> {
                null
            }

            is Success -> {
                regionResponse.value
            }
        }

        if (regionDetails != null) {
            // The stored geometry is replaced only when the details carry one, and the map is
            // focused right away.
            regionDetails.geometry?.let {
                regionGeometry = it
                focusRegion()
            }
            val offlineContent = regionDetails.toSkiTourRegionOfflineContent()
            // Suspends until the user's unit system is known, because the online content is built
            // in those units.
            val onlineContent = regionDetails.toSkiTourRegionOnlineContent(unitSystemPreference.await())
            _state.update {
                it.copy(
                    offlineContent = offlineContent,
                    onlineContent = onlineContent,
                )
            }
            // A view is logged only on the online success path.
            logUserAction.viewAction(
                regionDetails.name,
                regionKgId,
                UserViewedType.SnowRegion,
            )
        } else {
            // Fall back to the region stored in the offline map data
            val offlineRegion = mapRepository.guideBookMapPlugin?.querySnowRegionById(regionKgId)
            // When online, a failed fetch shows the error even if an offline region is found. When
            // offline, the error shows only if no offline region exists. For example, offline with
            // a stored region gives no error and shows offline content.
            _state.update {
                it.copy(
                    showError = baseState.value.isOnline || offlineRegion == null,
                    offlineContent = offlineRegion?.toSkiTourRegionOfflineContent(),
                )
            }
        }
        // Runs after both the success and the fallback paths.
        _state.update {
            it.copy(
                isLoading = false,
            )
        }

        // Needs offline content. The flag is swapped only when content exists, so a failed first
        // fetch leaves the event free for a later retry.
        if (state.value.offlineContent != null && !sentCardLoadedEvent.getAndSet(true)) {
            sendCardLoadedEvent()
        }
    }

    private fun sendCardLoadedEvent() {
        val offlineContent = state.value.offlineContent ?: return
        val location = offlineContent.location
        // The share-link event goes only to deep-link opens that have a location.
        if (origin == Origin.DEEPLINK && location != null) {
            backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.ShareLinkReceived(
                    shareLinkId ?: "",
                    location,
                ),
            )
        }
        val onlineContent = state.value.onlineContent
        // Online fields fall back to null when the online content is absent, as in the offline
        // fallback.
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                offlineContent.id,
                offlineContent.name,
                SkiTourContentType.Region.getAnalyticsTypeName(),
                onlineContent?.publisherPreview?.name,
                offlineContent.location,
                listOf(),
                origin?.origin,
                null,
                null,
                null,
                null,
                null,
                onlineContent?.photos?.size,
                onlineContent?.isFavorited,
            ),
        )
    }
}
