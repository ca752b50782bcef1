package com.galrotra.galrotra.ski.ui.zone

import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams

/**
 * Adapts a snotel-params callback into one taking only the snotel id, supplying the name from the
 * preview data.
 */
internal fun snotelClickHandler(
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    snotelData: SnotelPreviewData,
): (String) -> Unit = { snotelId ->
    onSnotelClicked(SkiTourSnotelParams(snotelId, snotelData.snotelName))
}
