/*
 * Fetches attribution for the feature in the rich content overview and exposes it as a state flow:
 * Loading, Offline, Error, or the mapped repository result. Identifiers come from the overview
 * arguments at construction and again on each retry. An init coroutine follows connectivity: it
 * fetches while online and shows Offline otherwise. Because it uses collectLatest, a connectivity
 * change cancels any fetch still running.
 */
package com.galrotra.galrotra.activitydetails.attribution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.activitydetails.attribution.state.ActivityDetailsAttributionState
import com.galrotra.galrotra.activitydetails.attribution.state.toActivityDetailsAttributionState
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.featurequery.richcontent.getFeature
import com.galrotra.galrotra.featurequery.richcontent.getIdentifiers
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.getRichContentItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ActivityDetailsAttributionViewModel(
    private val activityDetailsRepository: ActivityDetailsRepository,
    private val richContentRepository: RichContentRepository,
    connectivityUtils: ConnectivityUtils,
) : ViewModel() {

    private val _state = MutableStateFlow<ActivityDetailsAttributionState>(ActivityDetailsAttributionState.Loading)
    val state: StateFlow<ActivityDetailsAttributionState>
        get() = _state.asStateFlow()

    /**
     * This is declared above init, and initializers run in order, so the first fetch already sees
     * these identifiers.
     */
    private var identifiers: List<String> = getLatestIdentifiers()

    init {
        viewModelScope.launch {
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                if (isOnline) {
                    fetchAttribution()
                } else {
                    _state.value = ActivityDetailsAttributionState.Offline
                }
            }
        }
    }

    fun retryFetchingAttribution() {
        // Identifiers are re-read so that a retry uses the current overview arguments.
        identifiers = getLatestIdentifiers()
        viewModelScope.launch {
            fetchAttribution()
        }
    }

    private fun getLatestIdentifiers(): List<String> {
        val args = richContentRepository.overviewFragmentArgs.value
        val source = args?.featureQuerySource
        val richContentCardFeature = getFeature(source, args?.features)?.takeIf {
            it.getRichContentItem() != null
        }
        // The feature's identifiers are used only if it has a rich content item. Otherwise the
        // query source's identifiers are used, then an empty list.
        return richContentCardFeature?.identifiers
            ?: source?.getIdentifiers()
            ?: emptyList()
    }

    private suspend fun fetchAttribution() {
        // An empty list is set to Error without calling the repository.
        if (identifiers.isEmpty()) {
            _state.value = ActivityDetailsAttributionState.Error
            return
        }
        _state.value = ActivityDetailsAttributionState.Loading
        // Only the first emission is used. A flow that completes empty passes null to the mapper.
        val attributionState = activityDetailsRepository.attributionById(identifiers).firstOrNull()
        _state.value = attributionState.toActivityDetailsAttributionState()
    }
}
