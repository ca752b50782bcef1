package com.galrotra.galrotra.activitydetails.overview

import android.content.Context
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem

/** The unit system the user's settings hold. */
internal fun getUnitSystem(context: Context): UnitSystem = UnitSystem.fromSharedPreferences(context)
