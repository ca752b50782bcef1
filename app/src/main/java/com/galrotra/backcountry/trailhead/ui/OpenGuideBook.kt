package com.galrotra.backcountry.trailhead.ui

import androidx.lifecycle.ViewModelProvider
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel

/** Hides the trailhead sheet for now, then asks the main activity for the guidebook's page. */
internal suspend fun openGuideBook(
    hideSheetTemporarily: suspend () -> Unit,
    mainActivity: MainActivity?,
    guideBookNavigation: GuideBookNavigation,
) {
    hideSheetTemporarily()
    mainActivity?.let { ViewModelProvider(it)[MainActivityViewModel::class.java].requestGuideBook(guideBookNavigation) }
}
