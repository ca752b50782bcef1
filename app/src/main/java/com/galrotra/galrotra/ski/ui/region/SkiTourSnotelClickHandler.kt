/*
 * Adapts a snotel click into a (String) -> Unit. It pairs the clicked snotel id with the snotel
 * name from the preview data and passes both to the callback.
 */
package com.galrotra.galrotra.ski.ui.region

import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams

private class SkiTourSnotelClickHandler(
    private val onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    private val snotelData: SnotelPreviewData
) : (String) -> Unit {
    override fun invoke(snotelId: String) {
        onSnotelClicked(SkiTourSnotelParams(snotelId, snotelData.snotelName))
    }
}
