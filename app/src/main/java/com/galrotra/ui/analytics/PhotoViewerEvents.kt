/*
 * Builds the photo viewer analytics events as an event name plus a string-to-string property map,
 * each through the private photoViewerEvent wrapper. Numbers become decimal strings. Optional
 * entries go through listOfNotNull before toMap, so a null dismissal time leaves the key out
 * rather than sending an empty value.
 */
package com.galrotra.ui.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * Every event in this file is wrapped here as AnalyticsEvent.PhotoViewerEvent. Callers choose the
 * key names and pass in the finished map, which is forwarded as is.
 */
private fun photoViewerEvent(
    eventName: String,
    properties: Map<String, String>,
): AnalyticsEvent.PhotoViewerEvent =
    AnalyticsEvent.PhotoViewerEvent(eventName, properties)

/**
 * `photo_viewer_opened`.
 *
 * Required: [origin], [photoUUID] (the currently-displayed photo).
 */
fun photoViewerOpenedEvent(origin: String, photoUUID: String): AnalyticsEvent =
    photoViewerEvent(
        "photo_viewer_opened",
        mapOf(
            "origin" to origin,
            "photo_uuid" to photoUUID,
        ),
    )

/**
 * `photo_viewer_closed`.
 *
 * Required: [origin], [photoCount]. Optional: [dismissalTime], only sent when present.
 */
fun photoViewerClosedEvent(
    origin: String,
    photoCount: Int,
    dismissalTime: Long? = null,
): AnalyticsEvent =
    photoViewerEvent(
        "photo_viewer_closed",
        listOfNotNull(
            "origin" to origin,
            "photo_count" to photoCount.toString(),
            dismissalTime?.let { "dismissal_time" to it.toString() },
        ).toMap(),
    )

/**
 * `photo_viewed`.
 *
 * Required: [origin], [photoUUID]. Optional: [dismissalTime], only sent when present.
 */
fun photoViewedEvent(
    origin: String,
    photoUUID: String,
    dismissalTime: Int? = null,
): AnalyticsEvent =
    photoViewerEvent(
        "photo_viewed",
        listOfNotNull(
            "origin" to origin,
            "photo_uuid" to photoUUID,
            dismissalTime?.let { "dismissal_time" to it.toString() },
        ).toMap(),
    )
