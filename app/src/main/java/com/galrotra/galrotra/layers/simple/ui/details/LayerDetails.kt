/*
 * Builds each layer's description section as lazy-list items through one private helper. Each
 * public function fixes the description string and, for layers with a chart, the chart's
 * description and the theme flag. Callers add a section inside a lazy list's content, and its
 * items appear in the order the calls are made.
 */
package com.galrotra.galrotra.layers.simple.ui.details

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/*
 * The layer-specific sections of a layer's details card (`CombinedLayerDetails`): what the layer
 * shows and, where the layer has one, its legend chart, drawn for the light or the dark theme.
 */

/**
 * Adds a section: the legend chart described by [chartDescription] (if any) above the
 * [description].
 */
private fun LazyListScope.layerDetails(
    @StringRes description: Int,
    @StringRes chartDescription: Int? = null,
    isDarkMode: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Without a chart description no chart item is added, so isDarkMode then has no effect.
    chartDescription?.let {
        item {
            // isDarkMode chooses the dark or the light chart drawable. The chart description also
            // serves as the image's content description, and FillWidth scales the picture to the
            // list's width.
            Image(
                painter = painterResource(id = if (isDarkMode) R.drawable.layer_chart_dark else R.drawable.layer_chart_light),
                contentDescription = stringResource(id = it),
                contentScale = ContentScale.FillWidth,
                modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
    // This item is added after the chart item, so the chart sits above the text.
    item {
        // The same modifier goes on both items, so a caller's modifier applies to the chart and
        // the text alike.
        Text(
            text = stringResource(id = description),
            modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody2,
        )
    }
}

/**
 * The four functions that take a modifier add only the description, with the caller's modifier on
 * it.
 */
fun LazyListScope.slopeAngleDetails(modifier: Modifier) = layerDetails(R.string.layer_slope_angle_long_desc_1, modifier = modifier)

fun LazyListScope.slopeAspectDetails(modifier: Modifier) = layerDetails(R.string.layer_slope_aspect_long_desc_1, modifier = modifier)

fun LazyListScope.avalancheForecastDetails(modifier: Modifier) = layerDetails(R.string.layer_avalanche_forecast_long_desc_1, modifier = modifier)

fun LazyListScope.activeWildfireDetails(modifier: Modifier) = layerDetails(R.string.layer_active_wildfire_long_desc_1, modifier = modifier)

/**
 * Functions without a modifier parameter use the plain Modifier.
 */
fun LazyListScope.privateLandDetails() = layerDetails(R.string.layer_private_land_long_desc_1)

/**
 * Functions that take isDarkMode add a chart item before the description; for example, isDarkMode
 * = true gives layer_chart_dark and then the text.
 */
fun LazyListScope.historicWildfireDetails(isDarkMode: Boolean) = layerDetails(R.string.layer_historic_wildfire_long_desc_1, R.string.layer_historic_wildfire_chart_1_desc, isDarkMode)

fun LazyListScope.trailSlopeDetails(isDarkMode: Boolean) = layerDetails(R.string.layer_trail_slope_long_desc_1, R.string.layer_trail_slope_chart_1_desc, isDarkMode)

fun LazyListScope.governmentLandDetails(isDarkMode: Boolean) = layerDetails(R.string.layer_government_land_long_desc_1, R.string.layer_government_land_chart_1_desc, isDarkMode)

fun LazyListScope.airQualityDetails(isDarkMode: Boolean) = layerDetails(R.string.layer_air_quality_long_desc_1, R.string.layer_air_quality_chart_1_desc, isDarkMode)

/**
 * Adds the description only: there is no chart, so the default theme flag is never read.
 */
fun LazyListScope.wildfireSmokeDetails() = layerDetails(R.string.layer_wildfire_smoke_long_desc_1)

fun LazyListScope.atesDetails() = layerDetails(R.string.layer_ates_long_desc_1)

fun LazyListScope.avalancheRunoutDetails(isDarkMode: Boolean) = layerDetails(R.string.layer_avalanche_runout_long_desc_1, R.string.layer_avalanche_runout_chart_1_desc, isDarkMode)

fun LazyListScope.avalancheReleaseAreaDetails(isDarkMode: Boolean) = layerDetails(R.string.layer_avalanche_release_area_long_desc_1, R.string.layer_avalanche_release_area_chart_1_desc, isDarkMode)

fun LazyListScope.myContentDetails() = layerDetails(R.string.layer_my_content_long_desc_1)

fun LazyListScope.dispersedCarCampingDetails() = layerDetails(R.string.layer_dispersed_car_camping_long_desc)

fun LazyListScope.precipitationDetails() = layerDetails(R.string.layer_current_precipitation_long_desc)

fun LazyListScope.temperatureDetails() = layerDetails(R.string.layer_temperature_long_desc_1)

fun LazyListScope.attCoverageDetails() = layerDetails(R.string.layer_att_coverage_long_desc)

fun LazyListScope.tMobileCoverageDetails() = layerDetails(R.string.layer_t_mobile_coverage_long_desc)

fun LazyListScope.verizonCoverageDetails() = layerDetails(R.string.layer_verizon_coverage_long_desc)
