package com.galrotra.galrotra.trailreports

/**
 * Enumerates three selector kinds: VEHICLE, ACCESS and MY_GARAGE.
 */
enum class AddTrailReportSelectorType {
    VEHICLE,
    ACCESS,
    MY_GARAGE,
}
