/*
 * Renders an avalanche forecast tile from a two-state value. The offline state shows the shared
 * error display. The data state shows the danger label, plus the rating and issue date when they
 * exist. The same data also supplies the tile's source label and what a tap opens. A tap first
 * tells the caller the forecast address, then opens that address through the composition's URI
 * handler.
 */
package com.galrotra.backcountry.ski.ui.custom.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileErrorDisplay
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryIcon
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryMetadataText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileSecondaryMetadataText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileStandardContent
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileTemplate
import com.galrotra.backcountry.ski.ui.custom.tile.state.AvalancheForecastTileState
import com.galrotra.backcountry.ski.ui.util.labelRes

/**
 * An avalanche center's forecast as a tile: its danger and its area. A tap opens the forecast
 * and hands its address on.
 */
@Composable
fun AvalancheForecastTile(
    avalancheForecastState: AvalancheForecastTileState,
    modifier: Modifier = Modifier,
    onViewAvalancheInfoClicked: (forecastUrl: String) -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    // This is null when the state is Offline, so the source label is null and a tap does nothing.
    val data = (avalancheForecastState as? AvalancheForecastTileState.ShowData)?.data
    BackcountryTileTemplate(
        dataType = stringResource(R.string.ski_tour_details_avalanche_danger_stat),
        modifier = modifier,
        dataSourceLabel = data?.forecastDescription,
        onClick = {
            data?.forecastUrl?.let {
                // The caller is notified before openUri, so its callback has already run by the
                // time the address is handed to the system.
                onViewAvalancheInfoClicked(it)
                uriHandler.openUri(it)
            }
        },
    ) {
        // The when covers both sealed subclasses, so adding a new state requires a new branch
        // here.
        when (avalancheForecastState) {
            AvalancheForecastTileState.Offline -> BackcountryTileErrorDisplay(true)
            is AvalancheForecastTileState.ShowData -> BackcountryTileStandardContent(
                primaryIconSlot = { BackcountryTilePrimaryIcon(R.drawable.ic_ski_tour_avalanche) },
                primaryTextSlot = { BackcountryTilePrimaryText(stringResource(avalancheForecastState.data.severity.labelRes())) },
                primaryMetadataSlot = {
                    avalancheForecastState.data.severity.rating?.let {
                        // NO_RATING has a null rating, so this line is left out for it. LOW
                        // through EXTREME show ratings 1 to 5.
                        BackcountryTilePrimaryMetadataText(stringResource(R.string.ski_tour_avalanche_rating_placeholder, it))
                    }
                },
                secondaryMetadataSlot = {
                    avalancheForecastState.data.issuedAt?.let {
                        // An Instant's text form is ISO-8601 in UTC, so its first ten characters
                        // are the year, month and day. The time of issue is dropped.
                        BackcountryTileSecondaryMetadataText(stringResource(R.string.ski_tour_avalanche_issued_placeholder, it.toString().take(10)))
                    }
                },
            )
        }
    }
}
