/*
 * Decides whether the quick filter bar shows: only once a map mode has loaded and MAE features are
 * on.
 */
@file:JvmName("MultiActivityExperienceViewModelKt")

package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

@Suppress("UnstableCollections")
 fun MaeState.canShowQuickFilterBar() : Boolean {
     println("Mae: mapMode ${if (mapMode == null) "waiting to load" else "loaded "} split $showMaeFeatures" )
     return mapMode != null && showMaeFeatures
}
