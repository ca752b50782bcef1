package com.galrotra.common.utils

import android.content.Context
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.utils.AppConstants

/** The user's unit system, from the unit format the app's settings hold (imperial when none). */
fun UnitSystem.Companion.fromSharedPreferences(context: Context?): UnitSystem =
    when (AppConstants.UnitFormat.fromSharedPreferences(context)) {
        AppConstants.UnitFormat.IMPERIAL -> UnitSystem.IMPERIAL
        AppConstants.UnitFormat.METRIC -> UnitSystem.METRIC
    }
