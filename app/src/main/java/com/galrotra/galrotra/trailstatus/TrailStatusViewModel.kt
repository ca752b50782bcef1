package com.galrotra.galrotra.trailstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TrailStatusViewModel(
    private val trailStatusRepository: TrailStatusRepository,
    private val richContentRepository: RichContentRepository
) : ViewModel() {

    private val _showTrailStatusTab = MutableStateFlow(false)
    val showTrailStatusTab: StateFlow<Boolean> = _showTrailStatusTab

    private var showTrailStatusJob: Job? = null

    private val _adventureId = MutableStateFlow<String?>(null)
    val adventureId: StateFlow<String?> = _adventureId

    private val _state = MutableStateFlow(initialTrailStatusState())
    /**
     * Exposed as a read-only Flow so that only this class writes the state.
     */
    val state: Flow<TrailStatusState> = _state

    init {
        trailStatusRepository.fetchShowTrailStatus()
        updateTrailStatus()
    }

    /**
     * Update the trail status state for the Trail Status card in feature overview
     * */

    fun updateTrailStatus() {
        viewModelScope.launch {
            // Args are handled one at a time as they arrive. Only the first feature's adventure id
            // drives the tab and the state, and an empty feature list changes nothing.
            richContentRepository.overviewFragmentArgs.collect { overviewFragmentArgs ->

                // Skip args that carry no rich content place data
                if (overviewFragmentArgs == null || overviewFragmentArgs.richContentPlaceModelFromTiles == null) return@collect
                overviewFragmentArgs.features.firstOrNull()?.let {
                    _adventureId.emit(it.adventureId)
                    setShowTrailStatus(it.adventureId)
                    initState()
                }
            }
        }
    }

    private fun initState() {
        // The banner is written before the reports, each as a separate state value, so a collector
        // can briefly see the new banner alongside the old reports.
        updateStateWithBanner(trailStatusRepository.fetchFakeBannerData())
        updateStateReports(trailStatusRepository.fetchFakeReportData())
    }

    fun resetTrailStatus() {
        showTrailStatusJob?.cancel()
        viewModelScope.launch {
            _state.emit(initialTrailStatusState())
            _showTrailStatusTab.emit(false)
        }
    }
    /**
     * Set status for if to show the trail status tab
     * for the given adventure id
     * */
    fun setShowTrailStatus(adventureId: String?) {
        showTrailStatusJob?.cancel()
        showTrailStatusJob = viewModelScope.launch {
            // Each call replaces the previous collection, which keeps emitting the tab flag whenever
            // showTrailStatus emits, until the next call or a reset.
            trailStatusRepository.showTrailStatus.collect { showTrailStatus ->
                // a null or blank adventure id never shows the trail status tab
                _showTrailStatusTab.emit(adventureId.isNotNullNorBlank() && showTrailStatus)
            }
        }
    }

    private fun updateStateWithBanner(statusBanner: TrailStatusBanner) {
        val newState = _state.value.withTrailStatusBanner(statusBanner)
        _state.value = newState
    }

    private fun updateStateReports(reports: List<TrailStatusConditionReport>) {
        _state.value = _state.value.withReports(reports)
    }
}
