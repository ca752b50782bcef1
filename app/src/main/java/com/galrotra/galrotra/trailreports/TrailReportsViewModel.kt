package com.galrotra.galrotra.trailreports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.richContentId
import com.galrotra.galrotra.map.getRichContentItem
import com.galrotra.supergraph.type.FlagReportContentInput
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The reports of the trail the query card shows (the first feature of its overview arguments, by
 * its adventure id),
 * a page at a time, shared by the card's screens through their activity. Adding a report, viewing
 * a report's photos and flagging a report go out as requests for the screen that hosts the flow.
 */
@HiltViewModel
class TrailReportsViewModel @Inject constructor(
    private val trailReportsRepository: TrailReportsRepository,
    private val richContentRepository: RichContentRepository,
    private val viewerRepository: ViewerRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow(TrailReportsState())
    val state: StateFlow<TrailReportsState> = _state.asStateFlow()

    val communityModerationEnabled: StateFlow<Boolean> = trailReportsRepository.communityModerationEnabled

    private val _requests = MutableSharedFlow<TrailReportsRequest>(extraBufferCapacity = 1)

    /** What the screens ask the host to open: the add-report flow or a report's photos. */
    val requests: SharedFlow<TrailReportsRequest> = _requests.asSharedFlow()

    private var loadJob: Job? = null

    private var currentRouteId: String? = null

    init {
        trailReportsRepository.fetchSplitTreatments()
    }

    /**
     * Reads the card's place again and loads its first page of reports: the place of the map's
     * feature, else the route that the card's source names (a link's place id).
     */
    fun refreshTrailReportsForRichContentPlace() {
        val args = richContentRepository.overviewFragmentArgs.value
        val model = args?.features?.firstOrNull()?.getRichContentItem()
        val place = model?.let { RichContentPlace(name = it.name, adventureId = it.id, placeModel = it) }
        loadJob?.cancel()
        _state.value = TrailReportsState(place = place, isScreenLocked = !viewerRepository.isViewerAPayingOrTrialUser())
        val routeId = (place?.adventureId ?: args?.featureQuerySource.richContentId())?.takeIf { it.isNotBlank() } ?: run {
            _state.update { it.copy(hasError = true) }
            return
        }
        currentRouteId = routeId
        loadPage(routeId, null)
    }

    /** Loads the next page, once, when there is one. */
    fun endOfReportsListReached() {
        val current = _state.value
        val routeId = currentRouteId ?: return
        if (!current.hasNextPage || current.isLoadingMore || current.isLoadingReports) return
        loadPage(routeId, current.endCursor)
    }

    private fun loadPage(routeId: String, endCursor: String?) {
        val first = endCursor == null
        _state.update { it.copy(isLoadingReports = first, isLoadingMore = !first, hasError = false, isOffline = false) }
        loadJob = viewModelScope.launch {
            val result = trailReportsRepository.getReportsForTrailId(routeId, endCursor)
            _state.update { state ->
                val loaded = state.copy(isLoadingReports = false, isLoadingMore = false)
                when (result) {
                    is TrailReportResponseState.Success -> result.value?.let { page ->
                        loaded.copy(reports = state.reports + page.reports, endCursor = page.endCursor, hasNextPage = page.hasNextPage)
                    } ?: loaded
                    is TrailReportResponseState.Offline -> loaded.copy(isOffline = true)
                    else -> loaded.copy(hasError = true)
                }
            }
        }
    }

    fun onAddTrailReportClicked(origin: String) {
        if (_state.value.isScreenLocked) return
        send(AnalyticsEvent.TrailReportEvent("trail_report_add_started", mapOf("origin" to origin)))
        _requests.tryEmit(TrailReportsRequest.AddTrailReport(origin))
    }

    /** Deletes the user's report [id]; the list drops it once the server has. */
    fun onDeleteReportButtonClicked(id: String, origin: String) {
        viewModelScope.launch {
            when (trailReportsRepository.deleteReportById(id)) {
                is TrailReportResponseState.Success -> {
                    send(AnalyticsEvent.TrailReportEvent("trail_report_deleted", mapOf("report_id" to id, "origin" to origin)))
                    _state.update { state -> state.copy(reports = state.reports.filterNot { it.id == id }) }
                }
                else -> _state.update { it.copy(hasError = true) }
            }
        }
    }

    fun onPhotoClicked(report: TrailReportConditionReportDisplayItem, location: Int) {
        _requests.tryEmit(TrailReportsRequest.ViewPhotos(report.photoUrls, location))
    }

    fun sendDescriptionExpandedEvent(id: String) {
        send(AnalyticsEvent.TrailReportEvent("trail_report_description_expanded", mapOf("report_id" to id)))
    }

    /** Flags the report's content for moderation. */
    fun onReportContentClicked(report: TrailReportConditionReportDisplayItem, origin: TrailReportOrigin) {
        viewModelScope.launch {
            trailReportsRepository.flagReportContent(FlagReportContentInput(reportID = report.id))
            send(AnalyticsEvent.TrailReportEvent("trail_report_content_flagged", mapOf("report_id" to report.id, "origin" to origin.origin)))
        }
    }
}

/** A request of the report screens to the screen that hosts them. */
sealed interface TrailReportsRequest {
    data class AddTrailReport(val origin: String) : TrailReportsRequest

    data class ViewPhotos(val photoUrls: List<String>, val position: Int) : TrailReportsRequest
}
