package com.galrotra.galrotra.locationsharing.domain

/** What the location sharing foreground service is told to do; the name is the intent's action. */
enum class LocationSharingServiceAction {
    START,
    STOP,
}
