package com.galrotra.galrotra.trailreports.addtrailreport

import com.galrotra.galrotra.trailreports.ReportSelectableItemDisplay
import com.galrotra.galrotra.trailreports.RideType
import com.galrotra.supergraph.GetRidesQuery

/**
 * The user's garage rides as the vehicle step lists them: each by its nickname, or its year, make
 * and model, with its first photo and the ride type of its vehicle class.
 */
fun List<GetRidesQuery.Ride>.toSelectorRideListDisplay(): List<ReportSelectableItemDisplay> = map { ride ->
    val model = ride.rideModel
    ReportSelectableItemDisplay(
        key = model.id,
        text = model.nickname ?: listOfNotNull(model.year?.toString(), model.make, model.model).joinToString(" "),
        imageUrl = model.photos?.firstOrNull()?.url,
        rideType = RideType.fromOffroadVehicleLegalClass(model.offroadVehicleLegalClass),
    )
}
