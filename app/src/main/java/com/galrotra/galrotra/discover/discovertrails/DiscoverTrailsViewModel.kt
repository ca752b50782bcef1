/*
 * Holds what the discover trails lists show in one StateFlow of DiscoverTrailsState. init fills
 * the state from the repositories' current snapshot: map mode, unit system, subscription and the
 * trails the map draws. It then calls searchPlaces, which marks a search as running, queries the
 * supergraph for places at the map's centre in viewModelScope, and records the places, or null on
 * failure, before ending the search. Every change goes through MutableStateFlow.update, so writes
 * from init and from the query coroutine do not overwrite each other.
 */
package com.galrotra.galrotra.discover.discovertrails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.discover.recycler.nearbytrail.DiscoverNearbyTrailItem
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mountainproject.ui.model.ClimbAreaListItemData
import com.galrotra.map.MapMode
import com.galrotra.supergraph.PreviewsByCategoryQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.PointInput
import com.mapbox.geojson.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * What the discover trails lists show: the places found near the map, the trails drawn in the
 * area, snow regions and climb areas, and whether the member may see them.
 */
data class DiscoverTrailsState(
    val isSearching: Boolean = false,
    val firstSearchComplete: Boolean = false,
    val searchThisArea: Boolean = false,
    val onlyTrailsAndDestinations: Boolean = false,
    val places: List<RichContentPlacePreview> = emptyList(),
    val areaTrails: List<DiscoverNearbyTrailItem> = emptyList(),
    val snowRegions: ImmutableList<SnowRegionPreviewModel> = persistentListOf(),
    val climbAreas: List<ClimbAreaListItemData> = emptyList(),
    val hasBasicSubscription: Boolean = false,
    val mapMode: MapMode? = null,
    val canViewRecentRoutes: Boolean = false,
    val recentlyViewedRoutes: List<RichContentPlacePreview> = emptyList(),
    val trailsLayerOn: Boolean = true,
    val userUnit: UnitSystem = UnitSystem.IMPERIAL,
) {
    /**
     * Same value as isSearching, under the name the list UI reads.
     */
    val searchingForTrails: Boolean
        get() = isSearching

    /**
     * Same value as hasBasicSubscription.
     */
    val isBasicUser: Boolean
        get() = hasBasicSubscription
}

/** A group of promoted routes whose "see all" opens them all. */
data class DiscoverPromotedRouteGroup(val places: List<RichContentPlacePreview>)

/**
 * Finds what the discover trails lists show: the supergraph's places around the map's centre, the
 * trails the map draws, and the member's subscription (a basic member sees the upsell).
 */
@HiltViewModel
class DiscoverTrailsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apolloClient: ApolloClient,
    private val richContentRepository: RichContentRepository,
    private val viewerRepository: ViewerRepository,
    private val mapRepository: MapRepository,
) : ViewModel() {
    /**
     * Only this class writes to it. Views collect the read-only state below.
     */
    private val _state = MutableStateFlow(DiscoverTrailsState())
    val state: StateFlow<DiscoverTrailsState> = _state.asStateFlow()

    /** The map mode filter in force, as the map keeps it. */
    val filterConfig: StateFlow<MapModeFilterConfig?> = richContentRepository.mapModeFilterConfig

    /**
     * Call before relying on state. Each call reads the repositories again and starts another
     * search.
     */
    fun init(onlyTrailsAndDestinations: Boolean = false) {
        val mapMode = richContentRepository.currentModeOrNull
        // Each rendered trail is converted to a JSON string and parsed back into a Mapbox Feature.
        // Features that fromFeature rejects (null) are dropped.
        val trails = richContentRepository.renderedTrails.mapNotNull {
            DiscoverNearbyTrailItem.fromFeature(Feature.fromJson(it.toString()), null)
        }
        // A single update, so collectors see mode, units, subscription and trails change together.
        _state.update {
            it.copy(
                onlyTrailsAndDestinations = onlyTrailsAndDestinations,
                mapMode = mapMode,
                userUnit = UnitSystem.fromSharedPreferences(context),
            ).withSubscription(viewerRepository.getSubscriptionOrBasic(), mapMode).withFeatures(trails)
        }
        // Runs after the update above, so the search starts from a state that already holds this
        // mode and subscription.
        searchPlaces()
    }

    private fun searchPlaces() {
        val center = mapRepository.mapCenter
        // With no map centre, nothing is queried. The first search is marked complete anyway, so
        // the UI can stop waiting.
        if (center == null) {
            _state.update { it.setSearching(false).copy(firstSearchComplete = true) }
            return
        }
        // Set before the launch, so the list shows it is searching even before the coroutine runs.
        _state.update { it.setSearching(true) }
        // viewModelScope cancels the query when the view model is cleared.
        viewModelScope.launch {
            val places = try {
                // Asks for places whose surface contains the map centre. dataOrThrow throws when
                // the response has no data, which sends that case to the catch.
                apolloClient.query(
                    PreviewsByCategoryQuery(
                        filter = Filter(pointOnSurface = Optional.present(PointInput(center.latitude, center.longitude))),
                    ),
                ).execute().dataOrThrow().places.map { it.richContentPlacePreview }
            } catch (e: Throwable) {
                // Cancellation is rethrown, so a cleared view model neither logs it nor writes to
                // the state.
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                // A failed query produces null places, which are passed on to withPlaces.
                null
            }
            // Runs after both success and failure, so isSearching always returns to false and
            // firstSearchComplete becomes true.
            _state.update { it.withPlaces(places).setSearching(false).copy(firstSearchComplete = true) }
        }
    }
}
