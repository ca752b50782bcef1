package com.galrotra.galrotra.activitydetails.nearby

import android.content.Context
import com.galrotra.common.units.UnitSystem
import com.galrotra.common.utils.fromSharedPreferences

/** Gives the nearby routes section the unit system the user's settings hold. */
internal fun observeActivityDetailsNearby(context: Context, viewModel: ActivityDetailsNearbyViewModel) {
    viewModel.unitPreference.complete(UnitSystem.fromSharedPreferences(context))
}
