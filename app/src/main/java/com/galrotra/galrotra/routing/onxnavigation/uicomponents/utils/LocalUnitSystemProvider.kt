package com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils

import androidx.compose.runtime.staticCompositionLocalOf
import com.galrotra.common.units.UnitSystem

/** The unit system navigation shows distances in: the user's, provided by the screen. */
val LocalUnitSystemProvider = staticCompositionLocalOf { UnitSystem.DEFAULT }
