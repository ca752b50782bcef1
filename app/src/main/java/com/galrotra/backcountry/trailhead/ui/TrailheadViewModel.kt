/*
 * Keeps the trailhead keys for a query card, drives the map plugin's selected-trailhead highlight
 * and reports an analytics event when the card is dismissed. The trailhead component is created in
 * init and destroyed last in onCleared, after its entry point has sent the dismissal event. Keys
 * are read from and written to the SavedStateHandle under "trailhead_params". The card height is
 * recorded as it changes and read once, in onCleared.
 */
package com.galrotra.backcountry.trailhead.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.spot.map.TrailheadPlugin
import com.galrotra.backcountry.trailhead.di.TrailheadComponentManager
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.galrotra.map.MapRepository
import java.util.concurrent.atomic.AtomicBoolean

class TrailheadViewModel(
    private val trailheadComponentManager: TrailheadComponentManager,
    private val savedStateHandle: SavedStateHandle,
    private val mapRepository: MapRepository,
) : ViewModel() {

    /**
     * Holds the last height reported by the card; onCleared reads it for the dismissal event.
     */
    private val isBottomSheetFullHeight = AtomicBoolean(false)
    /**
     * Read once at construction; when null, highlighting and clearing do nothing.
     */
    private val trailheadPlugin: TrailheadPlugin? = mapRepository.trailheadPlugin

    var trailheadKeys: TrailheadKeys? = null
        private set

    init {
        trailheadComponentManager.createComponent()
        trailheadKeys = savedStateHandle["trailhead_params"]
    }

    override fun onCleared() {
        trailheadComponentManager.entryPoint
            .backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.QueryCardDismissed(isBottomSheetFullHeight.get())
            )
        // Clears the map's highlighted feature when the view model ends.
        mapRepository.clearHighlightedFeature()
        trailheadComponentManager.destroyComponent()
    }

    fun highlightTrailhead() {
        // A non-blank id takes priority; if id is null or blank, the identifiers list is used
        // instead, and an empty list highlights nothing.
        trailheadKeys?.let { keys ->
            keys.id?.takeIf { it.isNotBlank() }?.let { id ->
                trailheadPlugin?.setSelectedTrailhead(id)
            } ?: run {
                if (keys.identifiers.isNotEmpty()) {
                    trailheadPlugin?.setSelectedTrailhead(keys.identifiers)
                }
            }
        }
    }

    fun clearHighlightedTrailhead() {
        trailheadPlugin?.clearSelectedTrailhead()
    }

    fun updateTrailheadId(kgId: String) {
        // Falls back from the in-memory keys to the saved state, then to new keys with a map-tap
        // origin.
        val currentKeys = trailheadKeys
            ?: savedStateHandle.get<TrailheadKeys>("trailhead_params")
            ?: TrailheadKeys(TrailheadOrigin.MAP_TAP)
        val updatedKeys = currentKeys.copy(id = kgId)
        // Saved state and the field are given the same copy, so both hold the new id.
        savedStateHandle["trailhead_params"] = updatedKeys
        trailheadKeys = updatedKeys
    }

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isBottomSheetFullHeight.set(isFullHeight)
    }
}
