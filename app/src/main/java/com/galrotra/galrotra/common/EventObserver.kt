package com.galrotra.galrotra.common

import androidx.lifecycle.Observer

/**
 * Observes LiveData of [Event] type and handles each event's content only once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    /**
     * Null content is skipped, because let runs only on non-null.
     */
    override fun onChanged(event: Event<T>) {
        // the content is only returned once, so onEventUnhandledContent runs only once per event
        event?.contentIfNotHandled?.let {
            onEventUnhandledContent(it)
        }
    }
}
