package com.galrotra.backcountry.ski.ui.custom.tile.state

import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData

/**
 * What an avalanche forecast tile shows: a center's forecast, or that it can't be had offline.
 */
sealed class AvalancheForecastTileState {
    data class ShowData(val data: AvalancheForecastData) : AvalancheForecastTileState()

    data object Offline : AvalancheForecastTileState()
}
