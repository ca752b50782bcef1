/*
 * Shows the avalanche forecast tile in its fixed Offline state and passes the tile's view-info
 * click to onAvalancheForecastClicked.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.runtime.Composable

import com.galrotra.backcountry.ski.ui.custom.tile.AvalancheForecastTile
import com.galrotra.backcountry.ski.ui.custom.tile.state.AvalancheForecastTileState

@Composable
internal operator fun SnowConditionsAvalancheOfflineItem.invoke() {
    AvalancheForecastTile(
        avalancheForecastState = AvalancheForecastTileState.Offline,
        onViewAvalancheInfoClicked = onAvalancheForecastClicked
    )
}
