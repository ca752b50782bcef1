package com.galrotra.backcountry.ski.ui.custom.tile.state

import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData

/**
 * What a snow station tile shows: a station's readings (blurred for a basic user), or that they
 * can't be had offline.
 */
sealed class SnotelTileState {
    data class ShowData(val data: SnotelPreviewData, val isBasicUser: Boolean) : SnotelTileState()

    data object Offline : SnotelTileState()
}
