/*
 * Backs the my-content screen by merging collections, markup-type counts, route count, feature
 * flags and GPX import status into one MyContentState flow, and by pushing one-off navigation and
 * menu requests through a separate event flow. Construction starts the first loads and the flag
 * lookups, plus two long-lived collectors. Any emission of visible markups reloads both counts and
 * collections, and each import state change is mapped to ImportUi. User actions emit events, start
 * use cases in viewModelScope, or send analytics events. Count rows depend on routeCount, so
 * changing it has to re-run the count load.
 */
package com.galrotra.galrotra.content.collections

import android.content.Intent
import android.net.Uri
import com.galrotra.analyticsevents.external.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.StringResource
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.content.usecases.CreateCollectionUseCase
import com.galrotra.galrotra.content.usecases.FetchCollectionsUseCase
import com.galrotra.galrotra.content.usecases.FetchMarkupTypeCountsUseCase
import com.galrotra.galrotra.content.usecases.FetchMarkupsUseCase
import com.galrotra.galrotra.content.usecases.GetViewerIDUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.MarkupVisibilityUseCases
import com.galrotra.galrotra.content.usecases.SaveContentFilterUseCase
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.gpx.ImportState
import com.galrotra.galrotra.gpx.ImportUi
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.content.displayType
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.constants.MarkupType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import galrotra.hunt.R

class MyContentViewModel @Inject constructor(
    private val employeeSettings: EmployeeSettings,
    private val gpxRepository: GpxRepository,
    private val routeClient: RouteClient,
    private val splitSDKProvider: SplitSDKProvider,
    private val fetchCollections: FetchCollectionsUseCase,
    private val createCollection: CreateCollectionUseCase,
    private val getViewerIDUseCase: GetViewerIDUseCase,
    private val saveContentFilterUseCase: SaveContentFilterUseCase,
    private val markupVisibility: MarkupVisibilityUseCases,
    private val fetchMarkups: FetchMarkupsUseCase,
    private val fetchMarkupTypeCounts: FetchMarkupTypeCountsUseCase
) : ViewModel() {

    /**
     * Single screen state; every writer changes it through update, so coroutines that finish at
     * the same time each apply their own fields instead of overwriting one another.
     */
    private val _state = MutableStateFlow(MyContentState())
    val state = _state

    /**
     * With the default zero replay and no buffer, an event emitted while nothing is collecting is
     * dropped, so the UI must already be collecting before any action fires.
     */
    private val _event = MutableSharedFlow<MyContentEvent>()
    val event = _event

    val visibleMarkups: Flow<List<com.galrotra.markups.data.entity.Markup>> = markupVisibility.visibleMarkupsUseCase()

    private val importState: StateFlow<ImportState> = gpxRepository.getImportState()

    init {
        fetchCollectionsData()
        fetchMarkupsData()
        setNearbyButtonVisibility()
        setImportButtonVisibility()
        viewModelScope.launch {
            // collectLatest would cancel the previous block on a new emission, but the block only
            // launches the fetches and returns at once, so fetches already started keep running.
            visibleMarkups.collectLatest {
                fetchMarkupsData()
                fetchCollectionsData()
            }
        }
        viewModelScope.launch {
            importState.collect { state -> setImportUi(state) }
        }
    }

    /**
     * Each call starts a new, independent collection of fetchCollections() in viewModelScope;
     * earlier collections are not cancelled and go on writing into state.
     */
    internal fun fetchCollectionsData() {
        fetchCollections().onEach { result ->
            when (result) {
                is Failure -> _state.update { state -> state.withCollections(emptyList()) }
                is Loading -> _state.update { state -> state.copy(collectionsLoading = true) }
                is Success -> {
                    // A Success carrying null is treated as an empty list. The View All control
                    // appears at three or more collections, so two hide it and three show it, and
                    // the subtext is the count passed to R.string.parentheses.
                    _state.update { state ->
                        val collections = result.value.orEmpty()
                        state
                            .withCollections(
                                collections.map {
                                    ContentCollectionDisplay(
                                        listItem = it,
                                        viewerOwned = it.createdBy == getViewerIDUseCase()
                                    )
                                }
                            )
                            .withViewAllVisibility(collections.size >= 3)
                            .withCollectionsSubtext(
                                StringResource(R.string.parentheses, collections.size.toString())
                            ).copy(collectionsLoading = false)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    internal fun fetchMarkupsData() {
        viewModelScope.launch {
            val markupCounts = fetchMarkupTypeCounts()
            // Routes are not markups, so they are added in separately: type counts of 4 and 2 with
            // a routeCount of 3 give a total of 9.
            val totalCount = markupCounts.sumOf { it.count } + _state.value.routeCount
            // The "all" row is flagged when every type is fully visible
            val isAllVisible = markupCounts.isNotEmpty() && markupCounts.all { it.allVisible }
            // The combined NONE row is marked visible only when every type is fully visible. With
            // no markup types at all, its flag is false and its count is just the route count.
            val noneType = listOf(
                MarkupTypeDisplay(
                    MarkupType.NONE,
                    totalCount,
                    isAllVisible
                )
            )
            // Each type row keeps its own count and visibility flag and does not include routes.
            val typeCounts = markupCounts.map {
                MarkupTypeDisplay(it.type, it.count, it.allVisible)
            }
            // The combined NONE row always comes first, ahead of the per-type rows.
            val updatedTypeCounts = noneType + typeCounts
            _state.update { state -> state.withMarkupTypes(updatedTypeCounts) }
        }
    }

    private fun setNearbyButtonVisibility() {
        // Every value the nearby-share setting emits replaces nearbyShareEnabled.
        employeeSettings.isNearByShareEnabled().safeSubscribeBy {
            _state.update { state -> state.copy(nearbyShareEnabled = it) }
        }
    }

    private fun setImportButtonVisibility() {
        viewModelScope.launch {
            // Suspends until the feature flag lookup returns, then stores the result for the
            // import and export controls.
            val importExport = splitSDKProvider.fetchIsImportExportEnabled()
            _state.update { state -> state.copy(offroadImportExportEnabled = importExport) }
        }
    }

    internal fun setImportUi(state: ImportState) {
        // Called for each import state emission, so the UI always reflects the latest repository
        // state.
        _state.update { current -> current.copy(importState = ImportUi(state)) }
    }

    private fun changeMarkupVisibility(markups: List<Markup>, isVisible: Boolean) {
        viewModelScope.launch {
            // Only the UUIDs are passed, and all of them receive the same visibility value.
            markupVisibility.updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(markups.map { it.uuid }, isVisible)
        }
    }

    /**
     * Clearing the filters and showing the type run in separate coroutines, so neither is ordered
     * before the other. NONE stands for every markup, so it also unhides the route list.
     */
    fun eyeballClicked(type: MarkupType) {
        clearContentFilters()
        setMarkupVisibilityByType(type = type, visible = true)
        if (type == MarkupType.NONE) {
            routeClient.updateRouteDescListIsHidden(false)
        }
    }

    fun ellipsisClicked(type: MarkupType) {
        viewModelScope.launch {
            val selectedMarkups = fetchMarkups().filter { it.displayType == type }
            // all on an empty list is true, so a type with no markups reports that everything is
            // selected.
            val isAllMarkupSelected = selectedMarkups.all { it.isSelected }
            _event.emit(MyContentEvent.EllipsisButtonMenu(type, isAllMarkupSelected))
        }
    }

    fun importButtonClicked() {
        send(AnalyticsEvent.ImportInitiated())
        // Resets any previous import status before the picker opens, so an earlier result is not
        // shown for the new import.
        maybeClearImportStatus()
        val mimeTypes = arrayOf(
            "application/octet-stream",
            "application/gpx+xml"
        )
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*").apply {
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        // emit is a suspend function, so the picker request goes out from a coroutine.
        viewModelScope.launch { _event.emit(MyContentEvent.FileSelector(intent)) }
    }

    fun maybeClearImportStatus() {
        gpxRepository.maybeResetState()
    }

    fun startImport(uri: Uri) {
        send(AnalyticsEvent.ImportConfirmed)
        // The current viewer ID is sent with the file URI so the imported content is tied to that
        // viewer.
        gpxRepository.importGpx(infoUri = uri, viewerID = getViewerIDUseCase())
    }

    /**
     * Unlike ellipsisClicked, the routes version takes the visibility flag from the caller instead
     * of computing it from markups.
     */
    fun ellipsisClickedForRoutes(type: MarkupType, allVisible: Boolean) {
        viewModelScope.launch {
            _event.emit(MyContentEvent.EllipsisButtonMenu(type, allVisible))
        }
    }

    fun requestSelectContent(type: MarkupType) {
        viewModelScope.launch { _event.emit(MyContentEvent.SelectContent(type)) }
    }

    fun collectionClicked(collectionId: String, entityCount: Int) {
        send(
            MarketingEvent.ContentCollectionViewed(
                AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST,
                entityCount,
                collectionId
            )
        )
        // Navigation is emitted after the analytics event is sent, and it carries only the
        // collection ID.
        viewModelScope.launch {
            _event.emit(MyContentEvent.NavigateToFolderDetail(collectionId))
        }
    }

    fun updateRouteCount(routeCount: Int) {
        _state.update { state -> state.withRouteCount(routeCount = routeCount) }
        // The NONE total includes routeCount, so the count rows must be rebuilt after it changes.
        fetchMarkupsData()
    }

    fun newCollectionDialogConfirmed(title: String) {
        viewModelScope.launch {
            // A null result leaves state unchanged and sends no analytics event.
            val contentCollection = createCollection(title)
            if (contentCollection != null) {
                // The new collection is put at the front of the current list instead of reloading
                // the whole list.
                _state.update { state ->
                    state.withCollections(
                        collections = listOf(
                            ContentCollectionDisplay(
                                listItem = contentCollection,
                                viewerOwned = contentCollection.createdBy == getViewerIDUseCase()
                            )
                        ) + _state.value.collections
                    )
                }
                send(
                    MarketingEvent.ContentCollectionCreated(
                        AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST,
                        contentCollection.uuid
                    )
                )
            }
        }
    }

    fun clearContentFilters() {
        viewModelScope.launch {
            // The reset filter is a default ContentFilter with only the waypoint color set to the
            // app default.
            val resetFilter = ContentFilter(
                waypointDefaultColor = AppWaypoints.defaultColor.backgroundColor
            )
            saveContentFilterUseCase(resetFilter)
        }
    }

    fun setMarkupVisibilityByType(type: MarkupType, visible: Boolean) {
        viewModelScope.launch {
            // NONE matches every markup, so choosing it changes the visibility of all of them.
            val markups = fetchMarkups()
                .filter { it.displayType == type || type == MarkupType.NONE }
            changeMarkupVisibility(markups = markups, isVisible = visible)
            // The analytics event is sent right after the visibility change is launched, without
            // waiting for it to finish.
            send(
                AnalyticsEvent.MapVisibilityToggled(
                    visible,
                    "",
                    type.name.lowercase(),
                    AnalyticsEvent.MapVisibilityToggled.GroupType.MARKUP_TYPE_GROUP,
                    AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST
                )
            )
        }
    }

    fun postRoutesClick() {
        viewModelScope.launch {
            // The routes shortcut always asks for the list view for ROUTE.
            _event.emit(MyContentEvent.MarkupListView(MarkupType.ROUTE))
        }
    }

    companion object
}
