package com.galrotra.galrotra.trailreports

import com.galrotra.supergraph.type.OffroadVehicleLegalClass

/** The kinds of ride a trail report is made from, each the vehicle class of the same name. */
enum class RideType {
    MOTORCYCLE,
    ATV,
    UTV,
    FOUR_BY_FOUR,
    ;

    companion object {
        /** The ride type whose name is [key], or null. */
        fun fromKey(key: String?): RideType? = entries.firstOrNull { it.name == key }

        fun toOffroadVehicleLegalClass(rideType: RideType?): OffroadVehicleLegalClass? =
            rideType?.let { OffroadVehicleLegalClass.safeValueOf(it.name) }

        fun fromOffroadVehicleLegalClass(legalClass: OffroadVehicleLegalClass?): RideType? = fromKey(legalClass?.rawValue)
    }
}
