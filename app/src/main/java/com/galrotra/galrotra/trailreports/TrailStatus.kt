package com.galrotra.galrotra.trailreports

/** A trail's status as a report gives it, open or not. */
interface TrailStatus {
    val isOpen: Boolean
}
