/*
 * Wraps a waypoint-update failure before it is recorded to Crashlytics.
 */
package com.galrotra.galrotra.markups

class ONXSaveWaypointException(t: Throwable) : Exception(t)
