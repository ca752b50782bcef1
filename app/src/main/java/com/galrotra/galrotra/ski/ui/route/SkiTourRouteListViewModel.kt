/*
 * Builds the route list for the zones named in the navigation arguments. retryRoutesFetch loads
 * every zone's details concurrently, fails the whole list if any zone is missing, and otherwise
 * collects the routes of the requested type into SkiTourRouteListState in the user's unit system.
 * While collecting, it caches each zone's geometry in zoneGeometries. focusParentContent later
 * reads that cache to highlight a parent zone on the map with its shape. The parent content itself
 * comes from SkiTourDetailsNavStack, not from this list's arguments.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteListState
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The routes of one type (approach, descent, exit; all three for an unknown type) of the zones
 * the route list was opened with, its `zone_ids` and `route_type` arguments as the details'
 * navigation encodes them. Each zone's routes come from its details on the supergraph; the list
 * fails when a zone can't be loaded.
 */
class SkiTourRouteListViewModel(
    private val skiTourRepository: SkiTourRepository,
    private val skiTourDetailsNavStack: SkiTourDetailsNavStack,
    private val skiTourDetailsHighlightManager: SkiTourDetailsHighlightManager,
    savedStateHandle: SavedStateHandle,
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
     * A serialized list of zone ids. A missing argument gives an empty list; fetching no zones
     * finds no failure, so the state becomes Success with no routes.
     */
    private val zoneIds: List<String> = savedStateHandle.get<String>("zone_ids")
        ?.let { backcountrySerializer.decodeFromString(ListSerializer(String.serializer()), it) }
        .orEmpty()
    /**
     * A missing argument means UNKNOWN, which routesOf treats as all three route types.
     */
    private val routeType: SkiTourRouteType = savedStateHandle.get<String>("route_type")
        ?.let { backcountrySerializer.decodeFromString(SkiTourRouteType.serializer(), it) }
        ?: SkiTourRouteType.UNKNOWN
    /**
     * Maps zone id to geometry and is written only by retryRoutesFetch. Until a fetch stores a
     * zone's geometry, or for a zone that has none, focusZone gets null.
     */
    private val zoneGeometries = mutableMapOf<String, Geometry>()

    private val _state = MutableStateFlow<ONXResult<SkiTourRouteListState>>(Loading())
    val state: StateFlow<ONXResult<SkiTourRouteListState>> = _state.asStateFlow()

    init {
        retryRoutesFetch()
    }

    fun retryRoutesFetch() {
        viewModelScope.launch {
            _state.value = Loading()
            // One async per zone inside the launched coroutine runs the fetches concurrently.
            // awaitAll returns results in zoneIds order.
            val zones = zoneIds.map { zoneId -> async { skiTourRepository.skiZoneDetailsById(zoneId) } }.awaitAll()
            // Anything other than a Success holding a value counts as a failure, including Loading
            // or a null zone.
            val failure = zones.firstOrNull { it !is Success<*> || it.value == null }
            _state.value = if (failure != null) {
                Failure((failure as? Failure<*>)?.error ?: Exception("A zone of the list has no details"))
            } else {
                // Waits for the base class's unit preference, and only after every zone has
                // loaded.
                val unitSystem = unitSystemPreference.await()
                // Routes are gathered zone by zone in zoneIds order; within a zone they come in
                // approach, descent, exit order.
                val routes = zones.mapNotNull { it.getOrNull() }.flatMap { zone ->
                    zone.geometry?.let { zoneGeometries[zone.id] = it }
                    zone.routesOf(routeType)
                }
                // distinctBy keeps the first occurrence of each id. Zone A with [r1, r2] and zone
                // B with [r2, r3] give [r1, r2, r3], which are then mapped to previews in the unit
                // system.
                Success(SkiTourRouteListState(routes.distinctBy { it.id }.map { it.toSkiTourRoutePreviewData(unitSystem) }.toImmutableList()))
            }
        }
    }

    /** Highlights on the map the zone, region or route whose list this is. */
    fun focusParentContent() {
        // Does nothing when the nav stack has no current content. The pair holds the content's
        // params and its type.
        val (params, type) = skiTourDetailsNavStack.currentContentParams.value ?: return
        viewModelScope.launch {
            when (type) {
                // Regions are focused without a geometry.
                SkiTourContentType.Region -> params.regionId?.let { skiTourDetailsHighlightManager.focusRegion(it, null) }
                // Uses the geometry cached by the last fetch, if this zone was among the listed
                // ones.
                SkiTourContentType.Zone -> params.zoneId?.let { skiTourDetailsHighlightManager.focusZone(it, zoneGeometries[it]) }
                is SkiTourContentType.Route -> (params.routeRichContentId ?: params.routeId)?.let { skiTourDetailsHighlightManager.focusRoute(it, null) }
            }
        }
    }

    /**
     * Collects preview models from the zone's approach, descent and exit connections in that
     * order. It adds only the matching type, or all three for UNKNOWN, and skips edges with no
     * node or no preview model.
     */
    private fun SkiTourZoneDetailsQueryByIdQuery.SnowZone.routesOf(type: SkiTourRouteType) = buildList {
        if (type == SkiTourRouteType.APPROACH || type == SkiTourRouteType.UNKNOWN) {
            approachesConnection?.edges?.forEach { edge -> edge.node?.skiTourRoutePreviewModel?.let(::add) }
        }
        if (type == SkiTourRouteType.DESCENT || type == SkiTourRouteType.UNKNOWN) {
            descentsConnection?.edges?.forEach { edge -> edge.node?.skiTourRoutePreviewModel?.let(::add) }
        }
        if (type == SkiTourRouteType.EXIT || type == SkiTourRouteType.UNKNOWN) {
            exitsConnection?.edges?.forEach { edge -> edge.node?.skiTourRoutePreviewModel?.let(::add) }
        }
    }
}
