package com.galrotra.backcountry.waterfall.ui

import androidx.navigation.NavHostController
import com.galrotra.backcountry.waterfall.ui.state.WaterfallNavDestinations

/** Hands the encoded keys to [onLoaded]; the overview's view model decodes them. */
internal fun String.loadWaterfallKeys(onLoaded: (String) -> Unit) = onLoaded(this)

/**
 * Opens the waterfall's overview for [content] (its encoded keys) in place of the sheet's empty
 * start; [lastContentTypePosition] is the position of the last content type the sheet showed, if any.
 */
@Suppress("UNUSED_PARAMETER")
internal fun NavHostController.navigateToWaterfallOverview(content: String, lastContentTypePosition: Int?) {
    navigate(WaterfallNavDestinations.Overview(content)) {
        popUpTo(WaterfallNavDestinations.Empty) { inclusive = true }
    }
}
