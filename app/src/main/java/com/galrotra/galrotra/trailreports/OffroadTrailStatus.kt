package com.galrotra.galrotra.trailreports

/** An offroad trail's status as a report gives it. */
enum class OffroadTrailStatus(override val isOpen: Boolean) : TrailStatus {
    OPEN(true),
    OBSTRUCTED(true),
    TEMPORARY(false),
    PERMANENT(false),
}
