/*
 * Maps region preview data onto the shared small content preview card. The eyebrow is built from
 * the region content type's name, and the card uses the snow icon and the shared ski tour
 * gradient. It gets up to two mini stats. The favorite slot is left empty, and a tap passes the
 * region id back to the caller.
 */
package com.galrotra.backcountry.ski.ui.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmall
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmallData
import com.galrotra.backcountry.common.ui.custom.BackcountryMiniStatPiece
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.backcountry.ski.ui.util.toMiniStat
import com.galrotra.backcountry.ski.util.SkiTourConsts
import kotlinx.collections.immutable.toImmutableList

/**
 * A region as a small card: its name, avalanche danger and zone count. A tap opens the region.
 */
@Composable
fun SkiTourRegionSmallPreviewCard(
    data: SkiTourRegionPreviewData,
    modifier: Modifier = Modifier,
    onRegionClicked: (regionId: String) -> Unit,
) {
    // listOfNotNull keeps the danger stat, which toMiniStat always returns, and drops the zone
    // count when it is null. The zone count pair has null as its second piece. For example,
    // zoneCount 4 selects the plural for quantity 4 and also passes 4 as the format argument.
    BackcountryContentPreviewSmall(
        data = BackcountryContentPreviewSmallData(
            eyebrow = stringResource(R.string.ski_tour_eyebrow_placeholder, stringResource(SkiTourContentType.Region.uiNameRes)),
            name = data.regionName,
            routeTypeIconRes = R.drawable.ic_ski_tour_snow,
            gradientColors = SkiTourConsts.skiTourContentPreviewGradient,
            miniStats = listOfNotNull(
                data.dangerRating.toMiniStat(),
                data.zoneCount?.let { BackcountryMiniStatPiece(pluralStringResource(R.plurals.ski_tour_zone_count, it, it)) to null },
            ).toImmutableList(),
            favoriteButton = {},
        ),
        onCardClicked = { onRegionClicked(data.regionId) },
        modifier = modifier,
    )
}
