/*
 * Renders a snow station tile from a two-state value. The offline state shows the shared error
 * display. The data state shows snow depth as the main figure, with two-week accumulation and
 * elevation as metadata, each followed by its unit. For a basic user the readings are still
 * composed but drawn blurred. The station name is the source label. A tap hands the station id to
 * the caller only when there is data.
 */
package com.galrotra.backcountry.ski.ui.custom.tile

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileErrorDisplay
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryIcon
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryMetadataText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileSecondaryMetadataText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileStandardContent
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileTemplate
import com.galrotra.common.utils.formatNumber
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.backcountry.ski.ui.custom.tile.state.SnotelTileState

/**
 * A snow station's tile: its snow depth, two-week snowfall and elevation; a tap hands on the
 * station's id.
 */
@Composable
fun SnotelTile(
    state: SnotelTileState,
    modifier: Modifier = Modifier,
    onClick: (stationId: String) -> Unit,
) {
    // This is null for Offline, so the tap handler below does nothing and the source label is
    // null.
    val data = (state as? SnotelTileState.ShowData)?.data
    BackcountryTileTemplate(
        dataType = stringResource(R.string.ski_tour_snotel_tile_data_type),
        modifier = modifier,
        dataSourceLabel = data?.snotelName,
        backgroundImage = painterResource(R.drawable.background_snotel_tile),
        onClick = { data?.let { onClick(it.stationId) } },
    ) {
        when (state) {
            SnotelTileState.Offline -> BackcountryTileErrorDisplay(true)
            is SnotelTileState.ShowData -> {
                // A basic user's readings are blurred by 8 dp rather than left out, so the tile
                // keeps the same layout as for any other user.
                val blur = if (state.isBasicUser) Modifier.blur(8.dp) else Modifier
                // Every missing reading falls back to this same text. For example, a null
                // snowDepthValue shows the not-available text with the depth unit still after it.
                val na = stringResource(R.string.backcountry_not_available)
                // Snow depth and two-week accumulation both use snowDepthUnits. Elevation has its
                // own unit below.
                val depthUnit = stringResource(state.data.snowDepthUnits.abbreviatedStringRes())
                val elevationUnit = stringResource(state.data.elevationUnits.abbreviatedStringRes())
                // This Column wraps the standard content so that the one blur modifier covers all
                // three text slots and the icon together.
                Column(modifier = blur) { BackcountryTileStandardContent(
                    primaryIconSlot = { BackcountryTilePrimaryIcon(R.drawable.ic_snow_depth_24) },
                    primaryTextSlot = {
                        BackcountryTilePrimaryText(state.data.snowDepthValue?.formatNumber() ?: na, depthUnit)
                    },
                    primaryMetadataSlot = {
                        BackcountryTilePrimaryMetadataText(
                            stringResource(R.string.ski_tour_snotel_two_week_placeholder, state.data.twoWeekAccumulationValue?.formatNumber() ?: na, depthUnit)
                        )
                    },
                    secondaryMetadataSlot = {
                        BackcountryTileSecondaryMetadataText(
                            stringResource(R.string.ski_tour_snotel_elevation_placeholder, state.data.elevationValue?.formatNumber() ?: na, elevationUnit)
                        )
                    },
                ) }
            }
        }
    }
}
