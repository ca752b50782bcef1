package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import org.greenrobot.eventbus.EventBus

/**
 * Sends an analytics event: posts it on the app's event bus, where the marketing listeners
 * subscribed to its type take it.
 */
fun send(event: AnalyticsEvent) {
    EventBus.getDefault().post(event)
}

@JvmName("sendEvent")
fun AnalyticsEvent.send() = send(this)
