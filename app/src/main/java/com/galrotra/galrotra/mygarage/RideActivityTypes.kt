package com.galrotra.galrotra.mygarage

import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.map.MapMode
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

/**
 * The activities a ride takes part in: its vehicle class's and its trail widths'. The app
 * names no trail width class (only `UNKNOWN__`), so the widths add none.
 */
fun allActivityTypes(rideInfo: RideInfo): List<ActivityType> =
    (listOfNotNull(rideInfo.vehicleType?.activityType()) + rideInfo.trailTypes.flatMap { it.activityTypes() }).distinct()

/** The first map mode that shows trails of the ride's activities, or null when none does. */
fun mapModeFromTrailTypes(rideInfo: RideInfo): MapMode? {
    val activities = allActivityTypes(rideInfo)
    return MapMode.entries.firstOrNull { mode -> mode.availableActivities().any { it in activities } }
}

private fun OffroadVehicleLegalClass.activityType(): ActivityType? = when (this) {
    OffroadVehicleLegalClass.MOTORCYCLE -> ActivityType.DIRTBIKE
    OffroadVehicleLegalClass.ATV -> ActivityType.ATV
    OffroadVehicleLegalClass.UTV -> ActivityType.SXS
    OffroadVehicleLegalClass.FOUR_BY_FOUR -> ActivityType.OVERLAND
    OffroadVehicleLegalClass.SNOWMOBILE -> ActivityType.SNOWMOBILING
    OffroadVehicleLegalClass.UNKNOWN__ -> null
}

private fun OffroadTrailWidthClass.activityTypes(): List<ActivityType> = when (this) {
    OffroadTrailWidthClass.UNKNOWN__ -> emptyList()
}
