/*
 * Builds three photo-viewer analytics events, each a PhotoViewerEvent with a fixed event name and
 * a map whose values are all strings.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * All three public builders below route through this wrapper, so only the name and properties
 * differ between events.
 */
private fun photoViewerEvent(eventName: String, properties: Map<String, String>) = AnalyticsEvent
    .PhotoViewerEvent(eventName, properties)

fun photoViewerOpenedEvent(origin: String, photoUUID: String): AnalyticsEvent = photoViewerEvent(
        "photo_viewer_opened",
        mapOf(
            "origin" to origin,
            "photo_uuid" to photoUUID,
        ),
    )

fun photoViewerClosedEvent(origin: String, photoCount: Int, dismissalTime: Long): AnalyticsEvent = photoViewerEvent(
        "photo_viewer_closed",
        mapOf(
            "origin" to origin,
            "photo_count" to photoCount.toString(),
            "dismissal_time" to dismissalTime.toString(),
        ),
    )

/**
 * dismissalTime is an Int here but a Long in photoViewerClosedEvent; both are stored as decimal
 * text, so 1500 becomes "1500".
 */
fun photoViewedEvent(origin: String, photoUUID: String, dismissalTime: Int): AnalyticsEvent = photoViewerEvent(
        "photo_viewed",
        mapOf(
            "origin" to origin,
            "photo_uuid" to photoUUID,
            "dismissal_time" to dismissalTime.toString(),
        ),
    )
