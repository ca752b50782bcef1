/*
 * Drives the trail details query card: it collects the overview arguments published by the rich
 * content repository and turns each emission into UI state, map selection and one-shot screen
 * actions. Each emission compares the overview back stack size with the size recorded at the
 * previous emission to tell a push from a pop, and that size must be recorded only after the
 * comparison. State is exposed as a StateFlow, while actions such as zooming, offline map
 * creation, navigation dialogs and route error reports go out through a SharedFlow. User handlers
 * read the current arguments for the queried point and layer info, and dismissal analytics are
 * sent when the view model is cleared.
 */
package com.galrotra.galrotra.activitydetails

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.CoordinateContainer
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.util.getRouteTypename
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.geometry.getQueryPoint
import com.galrotra.common.geometry.toCoordString as toCommonCoordString
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToOrigin
import com.galrotra.backcountry.common.util.BackcountryShareable
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsRootScreenAction
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsState
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsToolbar
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManager
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorViewModelImpl
import com.galrotra.galrotra.featurequery.reporterror.model.ReportErrorParams
import com.galrotra.galrotra.featurequery.richcontent.getFeature
import com.galrotra.galrotra.featurequery.richcontent.getFeatureTypename
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DiscoverPickedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.richContentId
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.getRichContentItem
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCaseResult
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The feature query repository is not kept as a field; it is only handed to the error report
 * helper built below.
 */
class ActivityDetailsViewModel(
    private val mapRepository: MapRepository,
    private val richContentRepository: RichContentRepository,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val getViewerHasBasicSubscriptionUseCase: GetViewerHasBasicSubscriptionUseCase,
    private val queriedMapEventManager: QueriedMapEventManager,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val markupEventManager: MarkupEventManager,
    private val navigateToHereUseCase: NavigateToHereUseCase,
    featureQueryRepository: FeatureQueryRepository,
) : ViewModel() {
    /**
     * Owned by this view model; its in-flight LiveData lets onImproveRoute refuse to start a
     * second report while one is being sent.
     */
    private val reportErrorViewModel = ReportErrorViewModelImpl(featureQueryRepository)

    /**
     * State starts empty, so canHeaderShare returns false until onActivityDetailsInfoUpdated
     * supplies an id and a type.
     */
    private val _state = MutableStateFlow(ActivityDetailsState(false, false, false, "", null, null, null))
    val state: StateFlow<ActivityDetailsState>
        get() = _state.asStateFlow()

    /**
     * Built without replay or buffer: an action emitted while nothing collects is dropped, and
     * with a collector present emit suspends until it is received, which is why actions are
     * emitted from coroutines.
     */
    private val _action = MutableSharedFlow<ActivityDetailsRootScreenAction>()
    val action: SharedFlow<ActivityDetailsRootScreenAction>
        get() = _action.asSharedFlow()

    /**
     * Lets only pushes after the first loaded content request a UI reset, because getAndSet
     * returns false once and true afterwards.
     */
    private val hasLoadedFirstContent = AtomicBoolean(false)

    /**
     * Overview back stack size at the last overview args emission; compared against the current
     * size to detect a pop.
     */
    private var numOverviewScreens = 0

    /**
     * Holds the latest height reported by the card so the dismissal event in onCleared can say
     * whether the sheet was full height.
     */
    private val isBottomSheetFullHeight = AtomicBoolean(false)

    /**
     * Hides the elevation scrubbing info box as soon as the card exists, then starts the single
     * collector that handles every overview argument change.
     */
    init {
        mapRepository.setElevationScrubbingInfoBoxVisibility(false)
        viewModelScope.launch {
            // collectLatest cancels work on older arguments that is still suspended, for example
            // in an action emit, once newer arguments arrive.
            richContentRepository.overviewFragmentArgs.collectLatest { args ->
                val stackSize = richContentRepository.getOverviewBackStack().size

                // True unless the back stack shrank since the last emission (a pop).
                val isPush = stackSize >= numOverviewScreens

                // A feature counts as selected only when it maps to a rich content item; otherwise
                // the route fallback further down may select it instead.
                val selectedFeature =
                    getFeature(args?.featureQuerySource, args?.features)
                        ?.takeIf { it.getRichContentItem() != null }

                // On a pop, for example a stack that was 3 and is now 2, leaving the screen is
                // reported and the map zooms back to the feature that is showing again, using its
                // query point and bounding box.
                if (!isPush) {
                    backcountryQueryCardAnalyticsManager.onLeaveOverviewScreen()
                    selectedFeature?.let { feature ->
                        (feature.geotype as? CoordinateContainer<*>)?.getQueryPoint()?.let { queryPoint ->
                            val previousTrail = NearbyTrailQueryDependencies(
                                richPlaceId = feature.adventureId,
                                point = queryPoint,
                                identifiers = feature.identifiers,
                                boundingBox = feature.geotype?.bbox()?.let { bbox ->
                                    ONXEnvelope(
                                        bbox.southwest().toONXPoint(),
                                        bbox.northeast().toONXPoint()
                                    )
                                },
                                featureTypename = args?.featureQuerySource?.let { getFeatureTypename(it) }
                            )
                            // Emitted only when the geometry is a coordinate container that yields
                            // a query point, so features without one produce no zoom action.
                            _action.emit(
                                ActivityDetailsRootScreenAction.ZoomPreviousTrail(previousTrail)
                            )
                        }
                    }
                }

                // The origin is null when the source is not a discover pick, and null is not in
                // the card list, so such sources pass this part of the test.
                val origin = (args?.featureQuerySource as? DiscoverPickedFeatureQuery)?.origin
                // True only at the root of a query flow: for example a first map tap with stack
                // size 1 gives true, while the same tap with stack size 2, or any spot card,
                // trailhead card or search result source, gives false.
                val forceCloseBottomSheet = (origin !in listOf(FeatureQueryDiscoverOrigin.SPOT_CARD, FeatureQueryDiscoverOrigin.TRAILHEAD_CARD)
                        && args?.featureQuerySource !is SearchResultFeatureQuery
                        && stackSize <= 1)

                // A pop always clears the reset request; a push requests one except for the first
                // content loaded.
                _state.update {
                    it.copy(
                        uiRequiresReset = if (isPush) {
                            hasLoadedFirstContent.getAndSet(true)
                        } else {
                            false
                        },
                        isBasicUser = getViewerHasBasicSubscriptionUseCase(),
                        isStartOfQueryFlow = forceCloseBottomSheet
                    )
                }

                // Recorded only after the push or pop comparison above, so the next emission is
                // compared against this one.
                numOverviewScreens = richContentRepository.getOverviewBackStack().size
                // The previous highlight is cleared on every emission, even when nothing new ends
                // up selected.
                mapRepository.clearHighlightedFeature()
                if (selectedFeature != null) {
                    mapRepository.selectFeature(selectedFeature.requestedFeature)
                } else if (args != null && args.featureQuerySource != null) {
                    // A source without a typename ends handling of this emission only; collection
                    // continues with the next arguments.
                    val typeName = getFeatureTypename(args.featureQuerySource!!) ?: return@collectLatest
                    // Falls back to rendered map features only when the route kind matches the
                    // mode: a BikeRoute in MTB mode or a HikeRoute in DIRT mode, because && binds
                    // tighter than ||.
                    if ((typeName == BikeRoute::class.java.simpleName
                                && richContentRepository.getCurrentModeOrNull() == MapMode.MTB
                                || typeName == HikeRoute::class.java.simpleName
                                && richContentRepository.getCurrentModeOrNull() == MapMode.DIRT)
                    ) {
                        // Queries rendered features at the source's point and selects the first
                        // one whose adventure id equals the source's rich content id; if the
                        // plugin, the result or a match is missing, nothing is selected.
                        mapRepository.getFeatureQueryPlugin()?.let { plugin ->
                            plugin.queryRenderedFeatures(args.featureQuerySource!!.onxPoint)?.firstFeature
                                ?.firstOrNull { feature -> feature.adventureId == args.featureQuerySource!!.richContentId() }
                                ?.let { mapRepository.selectFeature(it.requestedFeature) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The pop comes back through the overview arguments collector, where the shrinking stack is
     * handled as a pop.
     */
    fun popOverviewScreen() {
        richContentRepository.popOverviewScreen()
    }

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isBottomSheetFullHeight.set(isFullHeight)
    }

    /**
     * Called by the UI once it has applied a reset, so later state emissions don't trigger the
     * same reset again.
     */
    fun onUiDidReset() {
        _state.update {
            it.copy(uiRequiresReset = false)
        }
    }

    /**
     * Keeps an existing toolbar and copies in the new title and subtitle, or creates one on the
     * first update.
     */
    fun onToolbarTextUpdated(title: String, subtitle: String?) {
        _state.update { previousState ->
            previousState.copy(
                toolbarData = previousState.toolbarData?.copy(title, subtitle)
                    ?: ActivityDetailsToolbar(title, subtitle)
            )
        }
    }

    fun onActivityDetailsInfoUpdated(
        id: String,
        type: ActivityDetailsActivity,
        favoriteEvent: AnalyticsEvent.FavoriteAddOrRemove
    ) {
        // Filling id and type here is what enables sharing and gives directions a route typename.
        _state.update { previousState ->
            previousState.copy(
                id = id,
                type = type,
                favoriteEvent = favoriteEvent
            )
        }
    }

    /**
     * Launched because emitting may suspend; without a queried point no action is emitted.
     */
    fun onCreateOfflineMap() {
        viewModelScope.launch {
            queriedPoint?.let {
                _action.emit(ActivityDetailsRootScreenAction.CreateOfflineMap(it))
            }
        }
    }

    fun onGetDirections(isLandscapeMode: Boolean) {
        queriedPoint?.let { queriedPoint ->
            val overviewFragmentArgs = richContentRepository.overviewFragmentArgs
            // The navigation request is reported before navigation starts, with only the first
            // vector layer info from the current arguments.
            markupEventManager.navigationRequested(
                AnalyticsEvent.MarketingOrigin.FEATURE_QUERY_CARD,
                null,
                overviewFragmentArgs.value?.vectorLayerInfo?.firstOrNull(),
                queriedPoint.toCommonCoordString(),
                isLandscapeMode
            )
            viewModelScope.launch {
                // The route typename comes from the current state type and is null when no type
                // has been set yet.
                when (val navigateToHereResult = navigateToHereUseCase(
                    listOf(ONXPoint(queriedPoint.latitude, queriedPoint.longitude)),
                    NavigateToOrigin.QUERY_CARD,
                    overviewFragmentArgs.value?.vectorLayerInfo,
                    overviewFragmentArgs.value?.featureQuerySource,
                    state.value.type?.getRouteTypename()
                )) {
                    // Success keeps where in-app navigation goes; a failure opens the nav dialog
                    // with its navigation info.
                    NavigateToHereUseCaseResult.Success ->
                        currentDestination.value = ONXPoint(queriedPoint.latitude, queriedPoint.longitude)
                    is NavigateToHereUseCaseResult.Failure -> {
                        _action.emit(
                            ActivityDetailsRootScreenAction.ShowUserNavDialog(
                                navigateToHereResult.navigationInfo
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs in a coroutine so the action emit can suspend; without a queried point nothing is
     * emitted.
     */
    fun onImproveRoute() {
        viewModelScope.launch {
            // Compared with true, so a LiveData that has no value yet counts as no report in
            // flight.
            if (getErrorReportIsBeingSent().value == true) {
                _action.emit(ActivityDetailsRootScreenAction.ShowReportInFlightMessage)
            } else {
                queriedPoint?.let { queriedPoint ->
                    val layerInfoList = ArrayList<LayerInfo>()
                    // Layer info is copied into a new list, which stays empty when the arguments
                    // carry none.
                    richContentRepository.overviewFragmentArgs.value?.vectorLayerInfo?.let { layerInfoList.addAll(it) }
                    _action.emit(
                        ActivityDetailsRootScreenAction.ImproveRoute(
                            ReportErrorParams(layerInfoList, queriedPoint)
                        )
                    )
                }
            }
        }
    }

    /** The trail can be shared once the card knows its id and type. */
    fun canHeaderShare(): Boolean = state.value.id.isNotBlank() && state.value.type != null

    /** An offline map is made around the queried point, so it needs one. */
    fun canHeaderCreateOfflineMap(): Boolean = queriedPoint != null

    /** Where in-app navigation is going once it started from this card; null while none did. */
    val currentDestination = MutableStateFlow<ONXPoint?>(null)

    /** Shares the trail's link, one new link id a share. */
    fun shareUrl(activity: Activity) {
        // Without a type there is no shareable kind to pick, so nothing is shared.
        val type = state.value.type ?: return
        // Maps the card's activity to the shareable kind whose link format is used for the trail
        // id.
        val shareable = when (type) {
            ActivityDetailsActivity.HIKE -> BackcountryShareable.HikeRoute
            ActivityDetailsActivity.MTB -> BackcountryShareable.BikeRoute
        }
        activity.shareContentLink(shareable.generateShareUrl(state.value.id, BackcountryShareable.generateLinkId()))
    }

    fun onSectionOpened(section: BackcountryQueryCardSection) {
        backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened(section))
    }

    /**
     * Read from the current arguments on every access, so it follows the card as screens are
     * pushed and popped.
     */
    private val queriedPoint: ONXGeometry.ONXPoint?
        get() = richContentRepository.overviewFragmentArgs.value?.featureQueryBasicData?.queriedPoint

    fun getErrorReportIsBeingSent(): LiveData<Boolean> =
        reportErrorViewModel.errorReportIsBeingSent

    /**
     * Reports the dismissal along with the last height passed to onCardHeightChanged, which is
     * false if none was reported.
     */
    override fun onCleared() {
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.QueryCardDismissed(
                isBottomSheetFullHeight.get()
            )
        )
    }
}
