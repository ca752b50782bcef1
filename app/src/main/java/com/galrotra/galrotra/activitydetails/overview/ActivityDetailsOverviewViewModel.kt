/*
 * Backs an activity details overview card with one state flow. On creation it reads the overview
 * arguments, builds offline content from the chosen feature, and saves the route id, identifiers
 * and activity type in internalContentData. When online it fetches bike or hike details, then
 * sends a card-loaded analytics event. Later calls (connectivity refresh, retry, report add or
 * delete) read internalContentData and cancel one another through the three job fields. The unit
 * system is loaded once into a deferred that every content conversion awaits.
 */
package com.galrotra.galrotra.activitydetails.overview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.util.getRouteTypename
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.galrotra.featurequery.overview.LocalExpertRatings
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.activitydetails.domain.toActivityDetailsOverviewOfflineContent
import com.galrotra.galrotra.activitydetails.domain.toActivityDetailsOverviewOnlineContent
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewState
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.featurequery.richcontent.getFeature
import com.galrotra.galrotra.featurequery.richcontent.getFeatureTypename
import com.galrotra.galrotra.featurequery.richcontent.getIdentifiers
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.richContentId
import com.galrotra.galrotra.featurequery.richcontent.richcontent.toMarketingOriginName
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.getRichContentItem
import com.galrotra.galrotra.trailreports.TrailReportsRepository
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportRepository
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update

/**
 * Takes an application context only to read the unit system once; the context is not kept as a
 * field.
 */
class ActivityDetailsOverviewViewModel(
    private val activityDetailsRepository: ActivityDetailsRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val addTrailReportRepository: AddTrailReportRepository,
    private val trailReportsRepository: TrailReportsRepository,
    private val mapRepository: MapRepository,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val getViewerHasBasicSubscriptionUseCase: GetViewerHasBasicSubscriptionUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val richContentRepository: RichContentRepository,
    appContext: Context,
) : ViewModel() {

    // Data class used to track the info needed to hit each data end point
    private data class InternalContentData(
        val richContentId: String?,
        val identifiers: List<String>?,
        val activityType: ActivityDetailsActivity?,
    )

    /**
     * Starts in loading with isOnline null, meaning connectivity has not been checked yet;
     * refreshOnlineState reads null as offline.
     */
    private val _state = MutableStateFlow(
        ActivityDetailsOverviewState(
            isLoading = true,
            hasError = false,
            isOnline = null,
            isScreenLocked = false,
            offlineContent = null,
            onlineContent = null,
        ),
    )
    /**
     * Read-only view of _state; every change goes through _state.update so concurrent coroutines
     * do not overwrite each other's fields.
     */
    val state: StateFlow<ActivityDetailsOverviewState>
        get() = _state.asStateFlow()

    /**
     * Runs the first load; while it is active, refreshOnlineState does nothing so the two cannot
     * fetch at the same time.
     */
    private var initialDataJob: Job? = null
    /**
     * Cancelled when a new first load starts so an older connectivity refresh cannot write over
     * it.
     */
    private var refreshDataJob: Job? = null
    /**
     * Holds the latest condition tile update; each new report event and each connectivity change
     * cancels the previous one.
     */
    private var updateConditionDataJob: Job? = null

    /**
     * Stays null until the first load computes it; until then maybeFetchRemoteData reports an
     * error and the condition update returns early.
     */
    private var internalContentData: InternalContentData? = null

    /**
     * Completed once in init; every await before that suspends, so content conversion waits for
     * the unit system instead of guessing one.
     */
    private val unitPreference = CompletableDeferred<UnitSystem>()

    init {
        viewModelScope.launch(ioDispatcher) {
            // Reads the unit preference off the main thread, then releases every coroutine waiting
            // on unitPreference.
            unitPreference.complete(getUnitSystem(appContext))
        }

        // Get args from features & kick off the initial data load
        viewModelScope.launch {
            // Takes the current value once rather than collecting, so later argument changes do
            // not reload this card.
            val args = richContentRepository.overviewFragmentArgs.value
            // Without arguments nothing can be loaded, so the card goes straight to the error
            // state and the load job never starts.
            if (args == null) {
                _state.update { it.copy(isLoading = false, hasError = true) }
                return@launch
            }
            // Launched as a child of the outer coroutine and kept in a field so refreshOnlineState
            // can check whether it is still running.
            initialDataJob = launch {
                // Stops any pending refresh or condition update before state is replaced, then
                // clears map scrubbing left from an earlier card.
                refreshDataJob?.cancel()
                updateConditionDataJob?.cancel()
                clearElevationScrubbing()

                // A feature without rich content is ignored in favor of the source's own data
                val usedFeature = getFeature(args.featureQuerySource, args.features)
                    ?.takeIf { it.getRichContentItem() != null }
                // Offline content is built only when a feature with a rich content item was
                // chosen; otherwise it stays null until a remote fetch fills it.
                val offlineContent = usedFeature?.getRichContentItem()?.let {
                    it.toActivityDetailsOverviewOfflineContent(unitPreference.await())
                }
                // Feature values take priority, with the query source as a fallback; for example a
                // feature whose adventureId is null uses the source's richContentId instead.
                val richContentId = usedFeature?.adventureId
                    ?: args.featureQuerySource.richContentId()
                val identifiers = usedFeature?.identifiers
                    ?: args.featureQuerySource.getIdentifiers()
                val typename = getFeatureTypename(args.featureQuerySource)
                // The type from offline content wins; otherwise a BikeRoute source maps to MTB, a
                // HikeRoute source to HIKE, and any other source to null, which later makes
                // maybeFetchRemoteData report an error.
                val activityType = offlineContent?.activityType
                    ?: when (typename) {
                        BikeRoute::class.java.simpleName -> ActivityDetailsActivity.MTB
                        HikeRoute::class.java.simpleName -> ActivityDetailsActivity.HIKE
                        else -> null
                    }
                // Saved before any fetch, because maybeFetchRemoteData and
                // updateConditionPreviewWithLatestReport read only this field.
                internalContentData = InternalContentData(richContentId, identifiers, activityType)

                // Connectivity is read once here; onlineContent is reset so remote content from an
                // earlier load is not shown.
                val online = connectivityUtils.online
                _state.update {
                    it.copy(
                        isOnline = online,
                        isScreenLocked = getViewerHasBasicSubscriptionUseCase(),
                        offlineContent = offlineContent,
                        onlineContent = null,
                    )
                }
                // When offline, loading ends with only the offline content, which may be null.
                if (online) {
                    maybeFetchRemoteData()
                } else {
                    _state.update { it.copy(isLoading = false) }
                }
                // Runs after maybeFetchRemoteData returns, so when online the event includes the
                // fetched online fields; offline, those fields are null.
                sendCardLoadedEvent()
            }
        }

        // Handles case where report is added/removed while the card is open without a fresh data load.
        //  A fresh data load would happen in our normal open/refresh cycle when you navigate away, but this allows
        //  us to stay on the card when a report changes.
        //  This only does the subset of the usual fetch done as it handles updating the "Reports & Condition Data"
        viewModelScope.launch {
            // collectLatest cannot cancel an update that is already running, because
            // updateConditionPreviewWithLatestReport launches its own viewModelScope job.
            // updateConditionDataJob holds the most recent launch, and each new call cancels the one before.
            merge(
                addTrailReportRepository.onReportSuccessfullySubmitted,
                trailReportsRepository.onReportSuccessfullyDeleted,
            )
                .collectLatest { _ ->
                    updateConditionPreviewWithLatestReport()
                }
        }
    }

    /**
     * Fetch new active status/subscription status info and update as necessary
     */
    fun refreshOnlineState() {
        // The first load sets isOnline itself, so checking during it would only start a second
        // fetch.
        if (initialDataJob?.isActive == true) return

        refreshDataJob = viewModelScope.launch {
            // Null becomes false, so moving from unknown to online counts as a change; the same
            // value on both sides does nothing.
            val wasOnline = state.value.isOnline ?: false
            val isNowOnline = connectivityUtils.online

            if (isNowOnline != wasOnline) {
                updateConditionDataJob?.cancel() // In case we switch offline while fetching a data slice
                _state.update {
                    it.copy(
                        isOnline = isNowOnline,
                        isScreenLocked = getViewerHasBasicSubscriptionUseCase(),
                    )
                }
                // Going online fetches full data again; going offline keeps the offline content
                // but drops online content.
                if (isNowOnline) {
                    maybeFetchRemoteData()
                } else {
                    _state.update { it.copy(onlineContent = null) }
                }
            }
        }
    }

    /**
     * Does not clear hasError up front; the fetch functions clear it when they start, and the
     * offline branch clears it directly.
     */
    fun retryLoadAfterError() {
        viewModelScope.launch {
            val isNowOnline = connectivityUtils.online
            _state.update { it.copy(isOnline = isNowOnline) }
            if (isNowOnline) {
                maybeFetchRemoteData()
            } else {
                _state.update { it.copy(hasError = false, onlineContent = null) }
            }
        }
    }

    // Allows elevation graph to pass dragging info through to the map
    fun updateElevationScrubbing(scrubbingData: ElevationScrubbingData) {
        // Forwards drag positions from the elevation graph to the map repository, which the map
        // reads.
        mapRepository.setElevationScrubbingData(scrubbingData)
    }

    /**
     * Only the first emission counts: Failure, Loading or an empty flow all end in the error
     * state. On success, both offline and online content are rebuilt from the fetched route data.
     */
    private suspend fun fetchBikeRouteData(identifiers: List<String>) {
        _state.update { it.copy(isLoading = true, hasError = false) }
        val data = when (val result = activityDetailsRepository.bikeRouteDetailsById(identifiers).firstOrNull()) {
            is Failure, is Loading, null -> null
            is Success -> result.value
        }
        if (data == null) {
            _state.update { it.copy(isLoading = false, hasError = true) }
        } else {
            val offlineContent = data.toActivityDetailsOverviewOfflineContent(unitPreference.await())
            val onlineContent = data.toActivityDetailsOverviewOnlineContent(unitPreference.await())
            _state.update { it.copy(isLoading = false, offlineContent = offlineContent, onlineContent = onlineContent) }
        }
    }

    /**
     * Same flow as fetchBikeRouteData, using the hike route details query.
     */
    private suspend fun fetchHikeRouteData(identifiers: List<String>) {
        _state.update { it.copy(isLoading = true, hasError = false) }
        val data = when (val result = activityDetailsRepository.hikeRouteDetailsById(identifiers).firstOrNull()) {
            is Failure, is Loading, null -> null
            is Success -> result.value
        }
        if (data == null) {
            _state.update { it.copy(isLoading = false, hasError = true) }
        } else {
            val offlineContent = data.toActivityDetailsOverviewOfflineContent(unitPreference.await())
            val onlineContent = data.toActivityDetailsOverviewOnlineContent(unitPreference.await())
            _state.update { it.copy(isLoading = false, offlineContent = offlineContent, onlineContent = onlineContent) }
        }
    }

    // Looks at current state of card and decides what kind of data can / cannot be fetched
    // Does not fetch/update favorite state
    private suspend fun maybeFetchRemoteData() {
        // If we have identifiers then we can fetch type specific data
        val identifiers = internalContentData?.identifiers
        // Covers both a missing internalContentData and an empty identifier list, since neither
        // can be queried.
        if (identifiers.isNullOrEmpty()) {
            _state.update { it.copy(isLoading = false, hasError = true) }
        } else {
            // The activity type picks the details query; a null type cannot be fetched and ends in
            // the error state.
            when (internalContentData?.activityType) {
                null -> _state.update { it.copy(isLoading = false, hasError = true) }

                ActivityDetailsActivity.MTB -> fetchBikeRouteData(identifiers)
                ActivityDetailsActivity.HIKE -> fetchHikeRouteData(identifiers)
            }
        }
    }

    /**
     * Setting null removes the map's scrubbing marker; also called at the start of every first
     * load.
     */
    fun clearElevationScrubbing() {
        mapRepository.setElevationScrubbingData(null)
    }

    /**
     * Cancels the earlier update so only the newest report event writes the tile.
     */
    private fun updateConditionPreviewWithLatestReport() {
        updateConditionDataJob?.cancel()
        updateConditionDataJob = viewModelScope.launch {
            // Returns without change when there is no rich content id or when connectivity is not
            // known to be online (isOnline false or null).
            val richContentId = internalContentData?.richContentId ?: return@launch
            if (state.value.isOnline != true) {
                return@launch
            }
            // Shows a loading tile while the preview is fetched; this only applies if online
            // content already exists, since copy on null stays null.
            _state.update {
                it.copy(
                    isScreenLocked = getViewerHasBasicSubscriptionUseCase(),
                    onlineContent = it.onlineContent?.copy(latestConditionData = TrailReportTileState.Loading),
                )
            }
            // Failure or an empty flow gives Error, Loading gives Loading, and Success uses the
            // first edge's node.
            val tileState = when (val result = activityDetailsRepository.conditionPreviewById(richContentId).firstOrNull()) {
                is Failure, null -> TrailReportTileState.Error
                is Loading -> TrailReportTileState.Loading
                is Success -> {
                    // A missing node, or report data that fromReportData cannot turn into a tile,
                    // both show NoReports.
                    val firstNode = result.value?.edges?.firstOrNull()?.node
                    if (firstNode != null) {
                        TrailReportTileState.fromReportData(firstNode.observedOn, firstNode.trailStatus)
                            ?: TrailReportTileState.NoReports
                    } else {
                        TrailReportTileState.NoReports
                    }
                }
            }
            // If online content was cleared while fetching, the result is dropped because copy on
            // null yields null.
            _state.update { it.copy(onlineContent = it.onlineContent?.copy(latestConditionData = tileState)) }
        }
    }

    /**
     * Sends nothing unless offline content exists; every field is read from the current state
     * snapshot.
     */
    private fun sendCardLoadedEvent() {
        state.value.offlineContent?.let {
            val routeId = state.value.onlineContent?.id
            backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                    kgId = routeId,
                    contentName = it.contentName,
                    contentType = it.activityType?.getRouteTypename(),
                    sourceName = state.value.onlineContent?.attributorName,
                    location = state.value.onlineContent?.location,
                    promotionReasons = state.value.onlineContent?.promotions?.mapNotNull { it.analyticsName } ?: emptyList(),
                    origin = richContentRepository.overviewFragmentArgs.value?.featureQuerySource?.toMarketingOriginName(),
                    latestTrailReportValue = state.value.onlineContent?.latestConditionData?.analyticsString,
                    trailReportExists = state.value.onlineContent?.latestConditionData?.let {
                        // Any tile other than NoReports counts as a report, so Loading and Error
                        // give true; no condition data at all gives null.
                        it != TrailReportTileState.NoReports
                    },
                    commentExists = state.value.onlineContent?.commentsPreview?.let { !it.isEmpty() },
                    communityStarRating = state.value.onlineContent?.ratingsData?.communityRating?.averageRating,
                    localExpertRatings = state.value.onlineContent?.localExpertData?.let {
                        // Local expert solitude, difficulty and complexity ratings are converted
                        // to Double for the event; each field is null if its rating is missing.
                        LocalExpertRatings(
                            quality = it.ratingsUi.localExpertRating?.averageRating,
                            solitude = it.solitudeUi.rating?.toDouble(),
                            difficulty = it.difficultyUi.rating?.toDouble(),
                            complexity = it.complexityUi.rating?.toDouble(),
                        )
                    },
                    photoCount = state.value.onlineContent?.photos?.size,
                    isFavorited = state.value.onlineContent?.isFavorited,
                ),
            )
        }
    }
}
