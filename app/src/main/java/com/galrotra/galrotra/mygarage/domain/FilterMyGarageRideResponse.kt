package com.galrotra.galrotra.mygarage.domain

import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType

/** What filtering the map by a garage ride did. */
sealed class FilterMyGarageRideResponse {
    /** No map filter was saved yet, so there was nothing to narrow. */
    data object Failure : FilterMyGarageRideResponse()

    /** The map now shows the ride's activities. */
    data object FilteredNewRide : FilterMyGarageRideResponse()

    /** The ride's filter was on and is cleared: every activity of the mode shows again. */
    data object RemovedRideFilter : FilterMyGarageRideResponse()
}

/** The activity as analytics events name it: its name in lower case. */
fun ActivityType.toMarketingString(): String = name.lowercase()
