/*
 * Exposes the view model's toolbar update as a two-string function whose second string, the
 * secondary text, may be null.
 */
package com.galrotra.galrotra.activitydetails.ui

import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel

class ToolbarTextUpdateCallback(
    private val viewModel: ActivityDetailsViewModel
) : (String, String?) -> Unit {
    override fun invoke(text: String, secondaryText: String?) {
        viewModel.onToolbarTextUpdated(text, secondaryText)
    }
}
