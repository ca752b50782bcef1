/*
 * Turns a clicked SNOTEL station id into SkiTourSnotelParams and hands them to the onSnotelClicked
 * callback.
 */
package com.galrotra.galrotra.ski.ui.route

import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams

/**
 * Handles SNOTEL station selection events.
 */
internal class SnotelSelectionHandler(
    private val onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    private val snotelData: SnotelPreviewData,
) : (String) -> Unit {
    /**
     * The station name always comes from the snotelData given at construction, not from the
     * clicked id.
     */
    override fun invoke(snotelId: String) {
        onSnotelClicked(
            SkiTourSnotelParams(
                stationId = snotelId,
                stationName = snotelData.snotelName,
            )
        )
    }
}
