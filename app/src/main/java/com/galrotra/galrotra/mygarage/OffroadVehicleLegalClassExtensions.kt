/*
 * Maps each vehicle legal class to its garage label resource. The when is exhaustive, so a class
 * added to the type breaks the build until it gets a label.
 */
package com.galrotra.galrotra.mygarage

import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

/** The name of this vehicle class as the garage shows it. */
@StringRes
fun OffroadVehicleLegalClass.getStringRes(): Int = when (this) {
    OffroadVehicleLegalClass.MOTORCYCLE -> R.string.my_garage_vehicle_type_motorcycle
    OffroadVehicleLegalClass.ATV -> R.string.my_garage_vehicle_type_atv
    OffroadVehicleLegalClass.UTV -> R.string.my_garage_vehicle_type_utv
    OffroadVehicleLegalClass.FOUR_BY_FOUR -> R.string.my_garage_vehicle_type_four_by_four
    OffroadVehicleLegalClass.SNOWMOBILE -> R.string.my_garage_vehicle_type_snowmobile
    // UNKNOWN__ stands for server values the client doesn't know, and it shares the generic
    // unknown label.
    OffroadVehicleLegalClass.UNKNOWN__ -> R.string.my_garage_unknown
}
