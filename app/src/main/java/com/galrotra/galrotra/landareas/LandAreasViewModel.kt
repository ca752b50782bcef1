/*
 * Turns land-area UI events into map changes and marketing events. A HideOnMap event looks up the
 * land area locally, calls the map plugin to hide or unhide it, updates hiddenLandAreaIds and then
 * reports the new visibility. Info-card openings go through a use case that may yield an event to
 * send. Both paths end in send, which turns a marketing event into an AnalyticsEvent.
 */
package com.galrotra.galrotra.landareas

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.landareas.usecases.HandleLandAreaInfoCardOpenedEventUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.landareas.data.repository.LandAreasRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The user's land areas as the activity's screens share them: which are hidden on the map, and the
 * marketing events of opening one's info card and of hiding or showing one.
 */
@HiltViewModel
class LandAreasViewModel @Inject constructor(
    private val landAreasRepository: LandAreasRepository,
    private val mapRepository: MapRepository,
    private val handleLandAreaInfoCardOpenedEventUseCase: HandleLandAreaInfoCardOpenedEventUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
) : ViewModel() {
    /**
     * Ids the user has asked to hide. Updated whether or not the map plugin was present to carry
     * out the change.
     */
    private val _hiddenLandAreaIds = MutableStateFlow<Set<String>>(emptySet())
    val hiddenLandAreaIds: StateFlow<Set<String>> = _hiddenLandAreaIds.asStateFlow()

    /**
     * Each event runs in its own viewModelScope coroutine, so it is cancelled when the view model
     * is cleared.
     */
    fun handleUIEvent(landAreasUiEvent: LandAreasUIEvent) {
        when (landAreasUiEvent) {
            is LandAreasUIEvent.HideOnMap -> viewModelScope.launch { setHidden(landAreasUiEvent) }
        }
    }

    /**
     * Takes only the first value of the local land-area flow. Hiding needs the full land area;
     * unhiding needs only the id.
     */
    private suspend fun setHidden(event: LandAreasUIEvent.HideOnMap) {
        val landArea = landAreasRepository.fetchLandAreaLocally(event.landAreaId).first()
        val plugin = mapRepository.map?.landAreaPlugin
        if (event.hideAll) {
            // If the land area is not stored locally, the map is not changed, but its id is still
            // recorded as hidden below.
            landArea?.let { plugin?.hideLandArea(it) }
            // Adding to the set builds a new set, so the StateFlow emits. Hiding an id that is
            // already hidden leaves the set equal, and no new value is emitted.
            _hiddenLandAreaIds.value += event.landAreaId
        } else {
            plugin?.unhideLandArea(event.landAreaId)
            _hiddenLandAreaIds.value -= event.landAreaId
        }
        // Sent for both directions: visible is the inverse of hideAll.
        send(LandAreasMarketingEvent.LandAreaMapVisibilityToggled(event.landAreaId, event.origin, visible = !event.hideAll))
    }

    /** The info card of the land area [obid] was opened from [origin]. */
    fun handleInfoCardOpenedEvent(obid: String, origin: LandAreasOrigin) {
        // A null result from the use case means no event is sent.
        viewModelScope.launch {
            handleLandAreaInfoCardOpenedEventUseCase(obid, origin)?.let(::send)
        }
    }

    private fun send(event: LandAreasMarketingEvent) {
        // Gives zero or one pair. An event with an origin and two extra properties sends three
        // pairs, with "origin" first.
        val origin = listOfNotNull(event.origin?.let { "origin" to it.propertyName })
        sendAnalyticsEventUseCase(AnalyticsEvent(event.eventName, *(origin + event.additionProperties).toTypedArray()))
    }
}
