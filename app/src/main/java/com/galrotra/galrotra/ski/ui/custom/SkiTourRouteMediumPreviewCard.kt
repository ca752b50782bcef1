/*
 * Renders a medium-size ski tour route preview card by mapping SkiTourRoutePreviewData into
 * BackcountryContentPreviewMediumData and passing it to BackcountryContentPreviewMedium. The stats
 * slot is filled by MiniStatRow, which receives the FlowRowScope that the miniStats lambda runs
 * in, and the footer holds a favorite bookmark for the route. MiniStatRow shows the avalanche
 * forecast first, then either aspects and ATES level for descents or distance and elevation for
 * every other route type. Vertical dividers appear only between items that are actually shown, and
 * a click reports the route id to the caller.
 */
package com.galrotra.galrotra.ski.ui.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewMedium
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewMediumData
import com.galrotra.backcountry.common.ui.custom.BackcountryMiniStat
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.ui.util.toDistanceMiniStat
import com.galrotra.backcountry.common.ui.util.toElevationGainMiniStat
import com.galrotra.backcountry.common.ui.util.toElevationLossMiniStat
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.util.toEyebrowText
import com.galrotra.backcountry.ski.ui.util.toMiniStat
import com.galrotra.backcountry.ski.util.SkiTourConsts
import com.galrotra.common.utils.round
import com.galrotra.galrotra.guidebook.ui.FavoriteSnowRouteBookmark
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A medium size card for SkiTourRoutePreviewData. This is a stateless, non-container composable that is meant to
 * be composed inside a component that provides the necessary container via modifier.
 *
 * @param routeData The data to display on the card.
 * @param favoriteOrigin The analytics origin reported by the favorite bookmark.
 * @param modifier The modifier to be applied to the Card component.
 * @param onCardClicked Called with the route id when this card is clicked.
 *
 *   {@see [com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewMedium]}
 */
@Composable
fun SkiTourRouteMediumPreviewCard(
    routeData: SkiTourRoutePreviewData,
    favoriteOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    modifier: Modifier = Modifier,
    onCardClicked: (String) -> Unit,
) {
    // The card builds no state of its own; every field comes from routeData, and the click lambda
    // adds the route id before calling onCardClicked.
    BackcountryContentPreviewMedium(
        data = BackcountryContentPreviewMediumData(
            leadingIcon = routeData.promotion?.iconRes,
            eyebrow = routeData.routeType.toEyebrowText(routeData.promotion),
            title = routeData.name,
            imageUrl = routeData.photo,
            typeIcon = routeData.routeType.iconRes,
            gradient = SkiTourConsts.skiTourContentPreviewGradient,
            headerExtras = null,
            miniStats = {
                MiniStatRow(this, routeData)
            },
            footerExtras = {
                FavoriteSnowRouteBookmark(
                    routeId = routeData.id,
                    routeName = routeData.name,
                    analyticsOrigin = favoriteOrigin,
                    modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150),
                )
            },
        ),
        modifier = modifier,
        onCardClicked = { onCardClicked(routeData.id) },
    )
}

/**
 * Takes the FlowRowScope as a plain parameter rather than a receiver, so each child enters it with
 * with(scope) to get the flow-row-only align modifier that centers it vertically.
 */
@Composable
private fun MiniStatRow(
    scope: FlowRowScope,
    data: SkiTourRoutePreviewData,
) {
    Row(
        modifier = with(scope) { Modifier.align(Alignment.CenterVertically) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description because the text beside it carries the forecast
        // label.
        Icon(
            painter = painterResource(data.avalancheForecast.smallIconRes),
            contentDescription = null,
            modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing25))
        Text(
            text = stringResource(data.avalancheForecast.displayTextRes),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textMetadata1Bold,
        )
    }

    // Descent routes show terrain stats (aspects, ATES level); all other types show distance and
    // elevation.
    if (data.routeType == SkiTourRouteType.DESCENT) {
        val aspectsStat = data.aspects.toMiniStat()
        // A missing ATES level gives no stat, so only the stats that exist are laid out.
        val atesLevelStat = data.atesLevel?.toMiniStat()

        // The leading divider separates the forecast from what follows and is drawn only if at
        // least one stat follows, so a route with neither ends cleanly after the forecast.
        if (aspectsStat != null || atesLevelStat != null) {
            VerticalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        aspectsStat?.let { BackcountryMiniStat(it, modifier = with(scope) { Modifier.align(Alignment.CenterVertically) }) }
        // Middle divider only when both stats exist; with aspects but no ATES level, the row reads
        // forecast | aspects.
        if (aspectsStat != null && atesLevelStat != null) {
            VerticalDivider(color = YellowstoneTheme.colors.dividerBase)
        }
        atesLevelStat?.let { BackcountryMiniStat(it, modifier = with(scope) { Modifier.align(Alignment.CenterVertically) }) }
    } else {
        val distanceStat = data.length?.toDistanceMiniStat(data.distanceUnits)
        // A null gain is treated as 0.0 here, so it takes the same path as a zero gain.
        val altitudeGainNumeric = data.totalElevationGain?.round(0) ?: 0.0
        // Approach and unknown routes always show the gain, even when it is zero
        val altitudeStat = if (altitudeGainNumeric > 0.0 || setOf(SkiTourRouteType.APPROACH, SkiTourRouteType.UNKNOWN).contains(data.routeType)) {
            // Uses the value passed through round(0), not the raw gain, so an approach route with
            // no gain data shows a gain stat built from 0.0.
            altitudeGainNumeric.toElevationGainMiniStat(data.elevationUnits)
        } else {
            // For other types with no positive gain, the loss is shown instead, and a null loss
            // leaves no elevation stat at all.
            data.totalElevationLoss?.toElevationLossMiniStat(data.elevationUnits)
        }

        // Same leading-divider rule as the descent branch: drawn only when distance or elevation
        // is present.
        if (distanceStat != null || altitudeStat != null) {
            VerticalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        distanceStat?.let { BackcountryMiniStat(it, modifier = with(scope) { Modifier.align(Alignment.CenterVertically) }) }
        // With a null length but an elevation stat, no middle divider is drawn and the row reads
        // forecast | elevation.
        if (distanceStat != null && altitudeStat != null) {
            VerticalDivider(color = YellowstoneTheme.colors.dividerBase)
        }
        altitudeStat?.let { BackcountryMiniStat(it, modifier = with(scope) { Modifier.align(Alignment.CenterVertically) }) }
    }
}
