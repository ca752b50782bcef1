package com.galrotra.backcountry.trailhead.ui

import androidx.navigation.NavHostController
import com.galrotra.backcountry.trailhead.ui.state.TrailheadNavDestinations

/** Opens the trailhead's overview in place of the empty start, so back leaves the sheet. */
internal fun launchTrailheadRoute(navController: NavHostController, encodedTrailheadKeys: String) {
    navController.navigate(TrailheadNavDestinations.Overview(encodedTrailheadKeys)) {
        popUpTo<TrailheadNavDestinations.Empty> { inclusive = true }
    }
}
