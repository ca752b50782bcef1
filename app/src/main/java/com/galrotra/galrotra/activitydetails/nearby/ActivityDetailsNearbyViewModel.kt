package com.galrotra.galrotra.activitydetails.nearby

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.nearby.state.ActivityDetailsNearbyState
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.featurequery.richcontent.getFeature
import com.galrotra.galrotra.featurequery.richcontent.getFeatureTypename
import com.galrotra.galrotra.featurequery.richcontent.getIdentifiers
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.getRichContentItem
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the nearby routes section of the activity details screen.
 *
 * Activity type is derived from rich content: `richContentItem.attributes.bike` → MTB,
 * `richContentItem.attributes.hikeBackpack` → Hike, falling back to the feature typename.
 *
 * Produces:
 * - [ActivityDetailsNearbyState.Loading] while the request is in flight
 * - [ActivityDetailsNearbyState.Success] with the list of nearby routes and the subscription tier
 * - [ActivityDetailsNearbyState.Offline] when the device has no internet; the routes are fetched
 *   again as soon as the device comes back online
 * - [ActivityDetailsNearbyState.Error] when the request fails or the identifiers / activity type
 *   can't be resolved
 */
class ActivityDetailsNearbyViewModel(
    private val activityDetailsRepository: ActivityDetailsRepository,
    private val getViewerHasBasicSubscriptionUseCase: GetViewerHasBasicSubscriptionUseCase,
    private val richContentRepository: RichContentRepository,
    connectivityUtils: ConnectivityUtils,
    ioDispatcher: CoroutineDispatcher,
    appContext: Context,
) : ViewModel() {

    private val _state = MutableStateFlow<ActivityDetailsNearbyState>(ActivityDetailsNearbyState.Loading)
    val state: StateFlow<ActivityDetailsNearbyState> = _state.asStateFlow()

    // Completed by the first launch in init; awaited only before unit conversion.
    internal val unitPreference = CompletableDeferred<UnitSystem>()

    // Read at init and again on each retry.
    private var internalContentData = getLatestContentData()

    // The single fetch in flight, started either by the connectivity collector or by a retry.
    private var fetchJob: Job? = null

    // Last connectivity value seen by the collector.
    private var deviceOnline = false

    init {
        viewModelScope.launch(ioDispatcher) {
            observeActivityDetailsNearby(appContext, this@ActivityDetailsNearbyViewModel)
        }
        // Fetch whenever the device is online; show the offline state otherwise.
        viewModelScope.launch {
            // A fetch still in flight is cancelled when connectivity changes, so a late
            // result can't replace the Offline state.
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                fetchJob?.cancel()
                deviceOnline = isOnline
                if (isOnline) {
                    fetchJob = viewModelScope.launch { fetchNearbyRoutes() }
                } else {
                    _state.update { ActivityDetailsNearbyState.Offline }
                }
            }
        }
    }

    /**
     * Re-reads the overview-fragment args and fetches the nearby routes again.
     */
    fun retryFetchingRoutes() {
        // Refreshed so a retry sees the current fragment args, not the ones read at construction.
        internalContentData = getLatestContentData()
        // Shares the collector's job, so going offline cancels it and it never runs beside another fetch.
        fetchJob?.cancel()
        if (!deviceOnline) return
        fetchJob = viewModelScope.launch {
            fetchNearbyRoutes()
        }
    }

    private fun getLatestContentData(): InternalContentData {
        val overviewFragmentArgs = richContentRepository.overviewFragmentArgs.value
        val featureQuerySource = overviewFragmentArgs?.featureQuerySource
        // A feature only counts as matched when it carries a rich content item; otherwise the
        // identifiers come from the query source.
        val matchedFeature = getFeature(featureQuerySource, overviewFragmentArgs?.features)
            ?.takeIf { feature -> feature.getRichContentItem() != null }
        val identifiers = matchedFeature?.identifiers
            ?: featureQuerySource?.getIdentifiers()
            ?: emptyList()

        val richContentItem = matchedFeature?.getRichContentItem()
        // Checked before hikeBackpack, so an item flagged as both resolves to MTB.
        val activity = if (richContentItem?.attributes?.bike == true) {
            ActivityDetailsActivity.MTB
        } else if (richContentItem?.attributes?.hikeBackpack == true) {
            ActivityDetailsActivity.HIKE
        } else {
            // The typename fallback covers features without rich content; any other typename
            // leaves the activity null.
            when (getFeatureTypename(featureQuerySource)) {
                BikeRoute.type.name -> ActivityDetailsActivity.MTB
                HikeRoute.type.name -> ActivityDetailsActivity.HIKE
                else -> null
            }
        }
        return InternalContentData(
            identifiers = identifiers,
            activityType = activity
        )
    }

    private suspend fun fetchNearbyRoutes() {
        val identifiers = internalContentData.identifiers
        val activity = internalContentData.activityType
        // Without identifiers or a resolved activity there is nothing to request, so this shows
        // Error at once, even while online.
        if (identifiers.isEmpty() || activity == null) {
            _state.update { ActivityDetailsNearbyState.Error }
            return
        }
        _state.update { ActivityDetailsNearbyState.Loading }

        // Only the first emission is used: a Loading first value counts as an error just like
        // Failure, and a flow that completes without emitting gives null.
        when (val result = activityDetailsRepository.nearbyRoutes(activity, identifiers).firstOrNull()) {
            is Failure, is Loading, null -> {
                _state.update { ActivityDetailsNearbyState.Error }
            }

            is Success -> {
                // Suspends until the init launch supplies the unit system, so routes are never
                // converted with a guessed unit.
                val system = unitPreference.await()
                // Previews that toNearbyRoute can't convert are dropped, so the list may be
                // shorter than the response, or empty.
                val routes = result.value.orEmpty().mapNotNull { preview ->
                    preview.toNearbyRoute(activity, system)
                }.toImmutableList()
                _state.update {
                    ActivityDetailsNearbyState.Success(
                        getViewerHasBasicSubscriptionUseCase(),
                        activity,
                        routes
                    )
                }
            }
        }
    }

    private data class InternalContentData(
        val identifiers: List<String>,
        val activityType: ActivityDetailsActivity?,
    )
}
