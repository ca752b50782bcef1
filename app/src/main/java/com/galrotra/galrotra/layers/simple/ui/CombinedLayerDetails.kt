/*
 * Builds the layer details card: a back button above a rounded lazy list holding a header image
 * with an overlaid thumbnail, a title row with an optional subscription chip and a toggle switch,
 * then rows specific to the layer, then a closing spacer. All content is read from a
 * CombinedLayerDetailsState, and clicks are passed back out through its back and toggle handlers;
 * nothing here changes the state. cardContent extends LazyListScope, so each per-layer details
 * function it picks appends its own items to the same list. Dark mode and card padding are
 * resolved in the composable and passed down, because the LazyColumn builder lambda is not
 * composable.
 */
package com.galrotra.galrotra.layers.simple.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.simple.ui.details.atesDetails
import com.galrotra.galrotra.layers.simple.ui.details.attCoverageDetails
import com.galrotra.galrotra.layers.simple.ui.details.activeWildfireDetails
import com.galrotra.galrotra.layers.simple.ui.details.airQualityDetails
import com.galrotra.galrotra.layers.simple.ui.details.avalancheForecastDetails
import com.galrotra.galrotra.layers.simple.ui.details.avalancheReleaseAreaDetails
import com.galrotra.galrotra.layers.simple.ui.details.avalancheRunoutDetails
import com.galrotra.galrotra.layers.simple.ui.details.dispersedCarCampingDetails
import com.galrotra.galrotra.layers.simple.ui.details.governmentLandDetails
import com.galrotra.galrotra.layers.simple.ui.details.historicWildfireDetails
import com.galrotra.galrotra.layers.simple.ui.details.myContentDetails
import com.galrotra.galrotra.layers.simple.ui.details.precipitationDetails
import com.galrotra.galrotra.layers.simple.ui.details.privateLandDetails
import com.galrotra.galrotra.layers.simple.ui.details.slopeAngleDetails
import com.galrotra.galrotra.layers.simple.ui.details.slopeAspectDetails
import com.galrotra.galrotra.layers.simple.ui.details.tMobileCoverageDetails
import com.galrotra.galrotra.layers.simple.ui.details.temperatureDetails
import com.galrotra.galrotra.layers.simple.ui.details.trailSlopeDetails
import com.galrotra.galrotra.layers.simple.ui.details.verizonCoverageDetails
import com.galrotra.galrotra.layers.simple.ui.details.wildfireSmokeDetails
import com.galrotra.galrotra.marketing.MarketingEvent.LayerToggled
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.customcomposables.buttons.ToolbarBackButton
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey50
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Composable which displays a combined layer details card.
 */
@Composable
internal fun CombinedLayerDetails(
    state: CombinedLayerDetailsState,
) {
    // Read here, during composition, because isSystemInDarkTheme is composable and cannot be
    // called from the LazyListScope builder where the detail sections are added.
    val isDarkMode = isSystemInDarkTheme()
    // Captured once and reused as the horizontal inset for several detail sections and as the
    // height of the trailing spacer, so the card's side and bottom margins stay equal.
    val cardPadding = YellowstoneTheme.spacing.spacing200
    // The colour set comes from the application object, so the application context must be a
    // YellowstoneApplication or the cast throws.
    YellowstoneTheme(
        colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only reports the click through state.backClickHandler; any navigation is done by
            // whoever supplies the handler.
            ToolbarBackButton(
                modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing100),
                onClick = state.backClickHandler,
            )
            // The card surface is the list's own background with 8dp corners, so every row, detail
            // sections included, sits on surfacePrimary.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = YellowstoneTheme.colors.surfacePrimary,
                        shape = RoundedCornerShape(8.dp),
                    ),
            ) {
                cardContent(state, isDarkMode, cardPadding)
            }
        }
    }
}

@Composable
private fun ChipLabelLocked(isLocked: Boolean, @StringRes label: Int, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(
                color = grey50,
                shape = RoundedCornerShape(28.dp),
            )
            .padding(vertical = BrandTheme.dimens.xxxsmall),
    ) {
        if (isLocked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_lock_24),
                contentDescription = stringResource(id = R.string.layer_lock_icon),
                tint = Color.White,
                modifier = Modifier
                    .padding(start = BrandTheme.dimens.xsmall)
                    .size(14.dp),
            )
        }
        Text(
            text = stringResource(id = label),
            style = BrandTheme.typography.metaDataMedium,
            color = Color.White,
            modifier = Modifier.padding(horizontal = BrandTheme.dimens.xsmall),
        )
    }
}

/**
 * Adds rows in a fixed order: header images, title row, the selected layer's detail items, then a
 * bottom spacer.
 */
private fun LazyListScope.cardContent(
    state: CombinedLayerDetailsState,
    isDarkMode: Boolean,
    cardPadding: Dp,
) {
    item {
        // The box is 136dp tall while the header image is 120dp, so the thumbnail aligned to
        // BottomStart ends 16dp below the image and hangs over its lower edge.
        Box(
            modifier = Modifier.height(136.dp),
        ) {
            // The background is applied before the clip, so only the painted image gets the
            // rounded top corners; the description is null when the layer has no
            // infoImageDescription.
            Image(
                painter = painterResource(id = state.layer.infoImage),
                contentDescription = state.layer.infoImageDescription?.let { stringResource(it) },
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(BrandTheme.colors.background)
                    .clip(
                        RoundedCornerShape(
                            topStart = BrandTheme.dimens.xsmall,
                            topEnd = BrandTheme.dimens.xsmall,
                        ),
                    ),
            )
            // Drawn after the header image, so it is painted on top of it; it is decorative and
            // has no content description.
            Image(
                painter = painterResource(id = state.layer.thumbnail),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.BottomStart)
                    .padding(start = BrandTheme.dimens.medium)
                    .shadow(BrandTheme.dimens.xsmall)
                    .clip(RoundedCornerShape(BrandTheme.dimens.xsmall)),
            )
        }
    }
    item {
        Row(
            modifier = Modifier.padding(
                start = BrandTheme.dimens.medium,
                end = BrandTheme.dimens.medium,
                top = BrandTheme.dimens.medium_large,
                bottom = BrandTheme.dimens.large,
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the title column all width left over after the switch, so a long
            // title wraps instead of pushing the switch off the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = stringResource(id = state.layer.value),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle4,
                )

                // The chip depends only on requiredSubscription being non-null; when it is null,
                // isLocked has no visible effect.
                state.requiredSubscription?.let {
                    ChipLabelLocked(
                        state.isLocked,
                        it,
                        Modifier.padding(top = BrandTheme.dimens.xxsmall),
                    )
                }
            }

            // The callback ignores the value the switch reports and sends the layer's string
            // resource id with the current isChecked, tagged as coming from layer details. The
            // handler must work out the new state from the old one, and the switch moves only when
            // a new state with the updated isChecked is supplied.
            LayerSwitch(
                modifier = Modifier.padding(start = BrandTheme.dimens.xsmall),
                checked = state.isChecked,
                onCheckedChange = {
                    state.layerToggleClickHandler.invoke(
                        state.layer.value,
                        state.isChecked,
                        LayerToggled.ToggledFrom.LAYER_DETAILS,
                    )
                },
            )
        }
    }
    // Each branch appends that layer's own items to this list. Only the first four branches
    // receive the shared horizontal inset; several others receive isDarkMode instead.
    when (state.layer) {
        LayerType.SLOPE_ANGLE -> slopeAngleDetails(Modifier.padding(horizontal = cardPadding))

        LayerType.SLOPE_ASPECT -> slopeAspectDetails(Modifier.padding(horizontal = cardPadding))

        LayerType.AVALANCHE_FORECAST -> avalancheForecastDetails(
            Modifier.padding(
                horizontal = cardPadding,
            ),
        )

        LayerType.ACTIVE_WILDFIRE -> activeWildfireDetails(Modifier.padding(horizontal = cardPadding))

        LayerType.PRIVATE_LAND -> privateLandDetails()

        LayerType.HISTORIC_WILDFIRE -> historicWildfireDetails(isDarkMode)

        LayerType.TRAIL_SLOPE -> trailSlopeDetails(isDarkMode)

        LayerType.GOVERNMENT_LAND -> governmentLandDetails(isDarkMode)
        LayerType.AIR_QUALITY_CURRENT -> airQualityDetails(isDarkMode)
        LayerType.WILDFIRE_SMOKE_FORECAST -> wildfireSmokeDetails()

        LayerType.AVALANCHE_ATES -> atesDetails()

        LayerType.AVALANCHE_RUNOUT_ZONE -> avalancheRunoutDetails(isDarkMode)
        LayerType.AVALANCHE_RELEASE_AREA -> avalancheReleaseAreaDetails(isDarkMode)
        LayerType.MY_CONTENT -> myContentDetails()
        LayerType.DISPERSED_CAR_CAMPING -> dispersedCarCampingDetails()
        LayerType.PRECIPITATION_RADAR -> precipitationDetails()
        LayerType.TEMPERATURE -> temperatureDetails()
        LayerType.CELL_SERVICE_ATT -> attCoverageDetails()
        LayerType.CELL_SERVICE_T_MOBILE -> tMobileCoverageDetails()
        LayerType.CELL_SERVICE_VERIZON -> verizonCoverageDetails()
        // No detail rows are added for this layer, so its card shows only the header, the title
        // row and the spacer.
        LayerType.DISPERSED_CAMPING -> {}
    }

    // Closes the card with a full-width strip as tall as the side padding, painted in
    // backgroundPrimary instead of the list's surfacePrimary.
    item {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardPadding)
                .background(YellowstoneTheme.colors.backgroundPrimary),
        )
    }
}
