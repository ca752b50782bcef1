package com.galrotra.analyticsevents.external

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Emits every sent event to the collectors present when it is sent; none is replayed. The buffer
 * keeps up to 64 sends for a collector that has not caught up yet.
 */
class AnalyticsEventRepositoryImpl : AnalyticsEventRepository {
    private val events = MutableSharedFlow<AnalyticsEvent?>(extraBufferCapacity = BUFFERED_EVENTS)

    override val eventFlow: Flow<AnalyticsEvent?> = events.asSharedFlow()

    override fun onEventSent(event: AnalyticsEvent) {
        events.tryEmit(event)
    }

    private companion object {
        const val BUFFERED_EVENTS = 64
    }
}
