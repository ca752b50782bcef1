package com.galrotra.backcountry.peak.ui

import androidx.navigation.NavHostController
import com.galrotra.backcountry.peak.ui.state.PeakNavDestinations

/** Opens the peak's overview for [peakKeysEncoded] in place of the sheet's empty start. */
internal fun loadPeakKeys(navController: NavHostController, peakKeysEncoded: String) {
    navController.navigate(PeakNavDestinations.Overview(peakKeysEncoded)) {
        popUpTo(PeakNavDestinations.Empty) { inclusive = true }
    }
}
