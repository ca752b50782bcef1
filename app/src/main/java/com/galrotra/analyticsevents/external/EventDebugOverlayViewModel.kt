/*
 * Collects analytics events from the repository's event flow for as long as the view model lives
 * and exposes them as a state flow of recent events. Each event is paired with the wall-clock time
 * it arrived here. Null values from the flow are skipped.
 */
package com.galrotra.analyticsevents.external

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EventDebugOverlayViewModel(analyticsEventRepository: AnalyticsEventRepository): ViewModel() {

    private val _analyticsEvents = MutableStateFlow<List<Pair<AnalyticsEvent, String>>>(emptyList())
    val analyticsEvents = _analyticsEvents as StateFlow<List<Pair<AnalyticsEvent, String>>>

    init {
        analyticsEventRepository.eventFlow.onEach {
            it?.let {
                addToEventsList(it)
            }
        }.launchIn(viewModelScope)
    }

    private fun addToEventsList(newEvent: AnalyticsEvent) {
        // Keeps the nine newest entries before prepending, so the list holds at most ten items,
        // newest first.
        val eventsList: MutableList<Pair<AnalyticsEvent, String>> = _analyticsEvents.value.take(9).toMutableList()
        // The time is read when the event reaches this view model, not when it was created, and is
        // formatted with Date.toString().
        val timeStamp = Calendar.getInstance().time.toString()
        val eventTimeStampPair = Pair(newEvent, timeStamp)

        eventsList.add(0, eventTimeStampPair)
        // A new list is assigned instead of being changed in place, so StateFlow sees a new value
        // and emits it.
        _analyticsEvents.value = eventsList
    }

    companion object

}
