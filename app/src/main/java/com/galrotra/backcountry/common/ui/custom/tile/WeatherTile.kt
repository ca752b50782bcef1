/*
 * Renders a clickable backcountry tile that passes taps to onWeatherClicked. The tile template
 * supplies the frame and the data-type label, and its content slot stacks a weather icon above a
 * fixed message.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R

/**
 * The tile that opens the weather forecast of a card's place.
 */
@Composable
fun WeatherTile(
    onWeatherClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BackcountryTileTemplate(
        dataType = stringResource(R.string.backcountry_weather_tile_data_type),
        modifier = modifier,
        onClick = onWeatherClicked,
    ) {
        BackcountryTilePrimaryIcon(R.drawable.ic_backcountry_weather)
        BackcountryTilePrimaryMetadataText(stringResource(R.string.backcountry_weather_tile_message))
    }
}
