/*
 * Drives a trailhead overview card by decoding trailhead keys from the navigation route, loading
 * basic content from the map's trailhead plugin, then fetching full details from the trailhead
 * repository each time connectivity reports online. All fetch results go into the private mutable
 * `internalState`, and `state` is a read-only view that merges it with connectivity, map mode,
 * subscription and error-report progress. Offline content is always fetched before the online
 * collection starts, and the `init` path sends the card-loaded analytics at most once. Map actions
 * (pan, highlight, directions) go through the nullable plugin and the navigate-to-here use case.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.trailhead.di.TrailheadComponentManager
import com.galrotra.backcountry.trailhead.domain.mapper.toTrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.domain.mapper.toTrailheadOverviewOnlineContent
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.backcountry.trailhead.domain.model.areValid
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOnlineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.backcountry.trailhead.ui.state.TrailheadNavDestinations
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.geometry.utils.toCoordString
import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorViewModelImpl
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCaseResult
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.data.UserViewedType
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.ui.viewmodel.forViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

internal class TrailheadOverviewViewModel(
    private val markupEventManager: MarkupEventManager,
    private val navigateToHereUseCase: NavigateToHereUseCase,
    private val connectivityUtils: ConnectivityUtils,
    private val richContentRepository: RichContentRepository,
    private val logUserAction: UserActionRepository,
    mapRepository: MapRepository,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    trailheadComponentManager: TrailheadComponentManager,
    featureQueryRepository: FeatureQueryRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Its in-flight flag feeds both `state` and `errorReportIsBeingSent`. It is declared before
     * `state` because the initial value of `state` reads it during construction.
     */
    private val report = ReportErrorViewModelImpl(featureQueryRepository)

    /**
     * The only writable UI data. Every write goes through `update`, so coroutines that change
     * different fields do not overwrite each other.
     */
    internal val internalState = MutableStateFlow(InternalState())
    /**
     * Recomputed whenever any of the five sources emits. A null subscription counts as basic:
     * `!(null == false)` gives true, and only a known non-basic subscription gives false. Map
     * modes that are not `Known` map to null.
     */
    val state = combine(
        internalState,
        connectivityUtils.onlineFlow,
        richContentRepository.currentMode,
        viewerRepository.subscriptionFlow,
        report.errorReportIsBeingSent.asFlow()
    ) { internalState, isOnline, mode, subscription, errorReportSendInProgress ->
        val isBasicUser = !(subscription?.isBasic == false)

        // The `initialValue` below repeats this mapping from synchronous snapshots, so
        // `state.value` holds real data before anything collects. A null LiveData value for the
        // report flag counts as false.
        buildTrailheadOverviewState(
            internalState,
            isOnline,
            isBasicUser,
            errorReportSendInProgress,
            (mode as? MapModeState.Known)?.mapMode
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = buildTrailheadOverviewState(
            internalState.value,
            connectivityUtils.online,
            !(viewerRepository.subscription?.isBasic == false),
            report.errorReportIsBeingSent.value ?: false,
            richContentRepository.getCurrentModeOrNull()
        )
    )

    private val trailheadRepository = trailheadComponentManager.entryPoint.trailheadRepository

    /**
     * Nullable. Every use goes through `?.`, so focus, highlight and offline fetches do nothing
     * when no plugin is present.
     */
    private val trailheadPlugin = mapRepository.trailheadPlugin
    /**
     * Either decoding exception is logged and yields null keys. An encoded null also yields null.
     * The null keys then reach the `areValid` check in `init`.
     */
    private val trailheadKeys = savedStateHandle
        .toRoute<TrailheadNavDestinations.Overview>()
        .run {
            try {
                backcountrySerializer.decodeFromString<TrailheadKeys?>(trailheadKeysEncoded)
            } catch (e: SerializationException) {
                Log.e("Failed to decode trailhead keys", e)
                null
            } catch (e: IllegalArgumentException) {
                Log.e("Failed to decode trailhead keys", e)
                null
            }
        }

    /**
     * These are all null when the keys failed to decode.
     */
    private val trailheadId = trailheadKeys?.id
    private val trailheadIdentifiers = trailheadKeys?.identifiers
    private val origin = trailheadKeys?.origin
    private val shareLinkId = trailheadKeys?.shareLinkId
    private val backcountryQueryCardAnalyticsManager =
        trailheadComponentManager.entryPoint.backcountryQueryCardAnalyticsManager
    /**
     * Runs once, eagerly, at construction, and replays the result so each later `firstOrNull`
     * reuses it. A timeout after 5 seconds or any other error is logged, and `UnitSystem.DEFAULT`
     * is emitted instead.
     */
    private val unitSystemPreference = flow { emit(userUnitsUseCase.invoke()) }
        .timeout(FETCH_UNIT_SYSTEM_TIMEOUT)
        .catch { error ->
            if (error is TimeoutCancellationException) {
                Log.e("Timed out fetching user's unit system preference", error)
            } else {
                Log.e("Failed fetching user's unit system preference", error)
            }
            emit(UnitSystem.DEFAULT)
        }
        .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    val errorReportIsBeingSent
        get() = report.errorReportIsBeingSent

    /**
     * `collectLatest` runs for every connectivity emission, so this flag keeps the card-loaded
     * event to a single send.
     */
    internal val sentCardLoadedEvent = AtomicBoolean(false)

    init {
        // if provided trailhead keys are valid - start fetching content
        // otherwise, show the error screen
        if (trailheadKeys.areValid) {
            // Offline content comes first so the card has something to show before the network.
            // `collectLatest` cancels an online fetch that is still running when connectivity
            // changes again. A cancelled pass never reaches the loading reset or the analytics
            // send.
            viewModelScope.launch {
                fetchOfflineContent()
                connectivityUtils.onlineFlow.collectLatest { isOnline ->
                    if (isOnline) {
                        internalState.update { it.copy(isLoading = true) }
                        fetchOnlineContent()
                    }
                    internalState.update { it.copy(isLoading = false) }
                    // `getAndSet` reads and flips the flag in one step. Only the first completed
                    // pass sends the event, with whatever content is loaded at that moment.
                    if (!sentCardLoadedEvent.getAndSet(true)) {
                        sendCardLoadedEvent()
                    }
                }
            }
        } else {
            // With invalid keys nothing is fetched, and the card goes straight to its error
            // screen.
            internalState.update { it.copy(isLoading = false, hasError = true) }
        }
    }

    override fun onCleared() {
        // Removes the selected-trail highlight so it does not stay on the map after the card is
        // gone.
        clearHighlightedRoute()
    }

    /**
     * Does nothing when the keys are invalid. Otherwise it clears the error and picks a single
     * source based on connectivity at call time.
     */
    fun retryFetchingTrailhead() {
        if (trailheadKeys.areValid) {
            viewModelScope.launch {
                internalState.update { it.copy(isLoading = true, hasError = false) }
                if (connectivityUtils.online) {
                    fetchOnlineContent()
                } else {
                    fetchOfflineContent()
                }
                internalState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun focusTrailhead() {
        // Uses coordinates from the derived `state`. It is a no-op until offline or online content
        // with coordinates has loaded.
        state.value.offlineContent?.coordinates?.let { coordinates ->
            trailheadPlugin?.panCameraToTrailhead(coordinates)
        }
    }

    fun highlightRoute(richPlaceId: String) {
        trailheadPlugin?.setSelectedTrail(richPlaceId)
    }

    fun clearHighlightedRoute() {
        trailheadPlugin?.clearSelectedTrail()
    }

    /**
     * The markup navigation event is sent synchronously before the route request is launched.
     */
    fun onGetDirections(isLandscapeMode: Boolean) {
        state.value.offlineContent?.coordinates?.let { trailheadLocation ->
            markupEventManager.navigationRequested(
                AnalyticsEvent.MarketingOrigin.FEATURE_QUERY_CARD,
                null,
                null,
                trailheadLocation.toCoordString(),
                isLandscapeMode
            )

            viewModelScope.launch {
                when (val result = navigateToHereUseCase.invoke(
                    listOf(trailheadLocation),
                    NavigateToOrigin.QUERY_CARD,
                    null,
                    null,
                    TrailheadConsts.trailheadTypeName
                )) {
                    is NavigateToHereUseCaseResult.Failure -> internalState.update {
                        // A failure carries navigation info that the UI reads from `state`.
                        // `onNavigationLaunched` clears it afterwards.
                        it.copy(navigationInfo = result.navigationInfo)
                    }

                    // Success needs no state change here.
                    NavigateToHereUseCaseResult.Success -> {}
                }
            }
        }
    }

    /**
     * A non-blank id takes priority over the identifiers. For example, an id of `""` with
     * non-empty identifiers uses the identifiers lookup, and having neither yields null.
     */
    private suspend fun fetchOfflineContent() {
        val fetchedTrailhead: RequestedFeature? = when {
            !trailheadId.isNullOrBlank() -> trailheadPlugin?.fetchTrailheadById(trailheadId)
            !trailheadIdentifiers.isNullOrEmpty() -> trailheadPlugin?.fetchTrailheadByIdentifiers(
                trailheadIdentifiers
            )

            else -> null
        }

        val offlineContent = fetchedTrailhead?.toTrailheadOverviewOfflineContent()

        // A miss counts as an error only while offline, because when online, `fetchOnlineContent`
        // may still fill the card.
        internalState.update {
            it.copy(
                hasError = offlineContent == null && connectivityUtils.offline,
                offlineContent = offlineContent
            )
        }
    }

    internal suspend fun fetchOnlineContent() {
        // Only the first emission of the repository flow is used. No keys, or a flow that emits
        // nothing, leaves null, and that is treated as an error below.
        val trailhead: TrailheadDetailsQueryByIdQuery.Trailhead? = when {
            !trailheadId.isNullOrBlank() ->
                trailheadRepository.getTrailheadDetails(trailheadId).firstOrNull()

            !trailheadIdentifiers.isNullOrEmpty() ->
                trailheadRepository.getTrailheadDetails(trailheadIdentifiers).firstOrNull()

            else -> null
        }?.let { result ->
            when (result) {
                is Failure, is Loading -> {
                    // `let` is inline, so this `return` exits `fetchOnlineContent` itself. A first
                    // emission of `Loading` therefore counts as a failure too.
                    internalState.update { it.copy(hasError = true) }
                    return
                }

                is Success -> result.value
            }
        }

        if (trailhead == null) {
            internalState.update { it.copy(hasError = true) }
            return
        }

        // Both contents are rebuilt from the online record, so they replace whatever the map
        // plugin supplied.
        val offlineContent = trailhead.toTrailheadOverviewOfflineContent()
        val onlineContent =
            trailhead.toTrailheadOverviewOnlineContent(unitSystemPreference.firstOrNull() ?: UnitSystem.DEFAULT)

        internalState.update { it.copy(offlineContent = offlineContent, onlineContent = onlineContent) }

        // Logged on every successful online fetch, so each return to online logs another view.
        logUserAction.viewAction(trailhead.name, trailhead.id, UserViewedType.Trailhead)
    }

    fun onNavigationLaunched() {
        // Called after the UI acts on `navigationInfo`, so the same request is not handled twice.
        internalState.update { it.copy(navigationInfo = null) }
    }

    fun changeMapMode(mapMode: MapMode) {
        // Skips the repository write when the mode is already current.
        if (mapMode != richContentRepository.getCurrentModeOrNull()) {
            viewModelScope.launch {
                richContentRepository.updateCurrentMapMode(mapMode)
            }
        }
    }

    internal fun sendCardLoadedEvent() {
        // Nothing is sent until offline content exists.
        val offlineContent = internalState.value.offlineContent
        if (offlineContent != null) {
            // The share-link event is sent only for deep-link origins with coordinates. A missing
            // link id is sent as an empty string.
            if (origin == TrailheadOrigin.DEEPLINK && offlineContent.coordinates != null) {
                backcountryQueryCardAnalyticsManager.sendEvent(
                    BackcountryQueryCardAnalyticsEvents.ShareLinkReceived(
                        linkId = shareLinkId ?: "",
                        coordinates = offlineContent.coordinates
                    )
                )
            }

            val onlineContent = internalState.value.onlineContent
            // The photo count falls back to 0 when online content has not loaded.
            backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                    kgId = offlineContent.id,
                    contentName = offlineContent.name,
                    contentType = TrailheadConsts.trailheadTypeName,
                    sourceName = null,
                    location = offlineContent.coordinates,
                    promotionReasons = emptyList(),
                    origin = origin?.analyticsValue,
                    photoCount = onlineContent?.photos?.size ?: 0,
                    isFavorited = null,
                )
            )
        }
    }

    /**
     * A pure mapping used both for the combined flow and for its synchronous initial value, so the
     * two cannot drift apart.
     */
    private fun buildTrailheadOverviewState(
        internalState: InternalState,
        isOnline: Boolean,
        isBasicUser: Boolean,
        isErrorBeingSent: Boolean,
        mapMode: MapMode?
    ): TrailheadOverviewState {
        return TrailheadOverviewState(
            isLoading = internalState.isLoading,
            hasError = internalState.hasError,
            isOnline = isOnline,
            isBasicUser = isBasicUser,
            isFeedbackInFlight = isErrorBeingSent,
            mapMode = mapMode,
            navigationInfo = internalState.navigationInfo,
            offlineContent = internalState.offlineContent,
            onlineContent = internalState.onlineContent
        )
    }

    private companion object {
        val FETCH_UNIT_SYSTEM_TIMEOUT = 5.seconds
    }

    /**
     * `isLoading` defaults to true so the card shows loading until `init` resolves or starts the
     * fetches.
     */
    internal data class InternalState(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val navigationInfo: NavigateToPoint? = null,
        val offlineContent: TrailheadOverviewOfflineContent? = null,
        val onlineContent: TrailheadOverviewOnlineContent? = null,
    )
}
