package com.galrotra.analyticsevents.external

/**
 * The name an event is sent under, for the events that take theirs from the caller.
 */
@JvmInline
value class EventName(val value: String)
