package com.galrotra.galrotra.trailstatus.addtrailstatus

/** Where the vehicle step stands: the user's garage rides, or the ride types when there are none. */
enum class VehicleSelectorState {
    NOT_INITIALIZED,
    LOADING,
    MY_GARAGE,
    RIDE_SELECTOR,
}
