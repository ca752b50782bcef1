package com.galrotra.galrotra.snotel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The station page's body for [listener]'s host: the station's name and its data source, which a
 * tap reports as the station's link. Nothing shows until a station is known.
 */
@Composable
fun SnotelStationUIState.SnotelXmlBinding(listener: SnotelMeasurementGraphFragmentListener) {
    val station = stationDisplayData?.station ?: return
    Column(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200)) {
        Text(station.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
        Text(
            stringResource(R.string.ski_tour_snotel_tile_data_type),
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing100).clickable { listener.onSnotelLinkClicked() },
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }
}
