/*
 * Renders one ski-tour route as a compact preview card by mapping a SkiTourRoutePreviewData into
 * the shared small backcountry preview layout. The card gets a bookmark button for the route, and
 * its click reports the route id. buildMiniStatList picks the stat pairs to show from the route
 * type. Descents get avalanche, aspects and ATES stats, while other types get avalanche, distance
 * and elevation. Null stats are dropped, so the number of stats shown varies per route.
 */
package com.galrotra.galrotra.ski.ui.custom

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmall
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmallData
import com.galrotra.backcountry.common.ui.custom.BackcountryMiniStatPiece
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SkiTourRouteSmallPreviewCard(
    routeData: SkiTourRoutePreviewData,
    favoriteOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    modifier: Modifier = Modifier,
    onCardClicked: (String) -> Unit
) {
    // The lambda is remembered with onCardClicked and routeData as keys, so recomposition reuses
    // the same instance until either one changes, and it always reports the current routeData.id.
    val onClick = remember(onCardClicked, routeData) { { onCardClicked(routeData.id) } }

    BackcountryContentPreviewSmall(
        data = BackcountryContentPreviewSmallData(
            eyebrow = routeData.routeType.toEyebrowText(routeData.promotion),
            name = routeData.name,
            routeTypeIconRes = routeData.routeType.iconRes,
            gradientColors = SkiTourConsts.skiTourContentPreviewGradient,
            miniStats = buildMiniStatList(routeData),
            favoriteButton = {
                FavoriteSnowRouteBookmark(
                    routeId = routeData.id,
                    routeName = routeData.name,
                    analyticsOrigin = favoriteOrigin,
                    modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150)
                )
            }
        ),
        onCardClicked = onClick,
        modifier = modifier
    )
}

/**
 * Builds the stat pairs in a fixed order (avalanche, aspects, ATES, distance, elevation) and fills
 * only those that apply to the route type.
 */
@Composable
private fun buildMiniStatList(
    data: SkiTourRoutePreviewData
): ImmutableList<Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece>> {
    val avalancheMiniStat = data.avalancheForecast.toMiniStat()
    var atesMiniStat: Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece>? = null
    var aspectsMiniStat: Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece>? = null
    var distMiniStat: Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece>? = null
    // A val with no initializer, so each branch below must assign it exactly once.
    val elevMiniStat: Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece>?
    if (data.routeType == SkiTourRouteType.DESCENT) {
        aspectsMiniStat = data.aspects.toMiniStat()
        // With no ATES level, the stat stays null and is left out of the card.
        atesMiniStat = data.atesLevel?.toMiniStat()
        elevMiniStat = null
    } else {
        val length = data.length
        // A route without a length shows no distance stat.
        if (length != null) {
            distMiniStat = length.toDistanceMiniStat(data.distanceUnits)
        }
        // A missing gain counts as 0.0, so it fails the positive check below and falls through to
        // the loss or zero-gain case.
        val gainAmount = data.totalElevationGain?.round(0) ?: 0.0
        // Without a positive gain, exits fall back to showing elevation loss
        elevMiniStat = when {
            gainAmount > 0.0 -> gainAmount.toElevationGainMiniStat(data.elevationUnits)
            else -> when {
                // The when in SkiTourRouteSmallPreviewGroup shows the enum has exactly four
                // values, and DESCENT is handled above, so only EXIT reaches the loss stat here;
                // an exit with no loss shows no elevation stat.
                data.routeType !in setOf(SkiTourRouteType.APPROACH, SkiTourRouteType.UNKNOWN) ->
                    data.totalElevationLoss?.toElevationLossMiniStat(data.elevationUnits)
                else ->
                    gainAmount.toElevationGainMiniStat(data.elevationUnits)
            }
        }
    }
    // listOfNotNull drops every unset or null stat while keeping the order.
    return listOfNotNull(avalancheMiniStat, aspectsMiniStat, atesMiniStat, distMiniStat, elevMiniStat).toImmutableList()
}
