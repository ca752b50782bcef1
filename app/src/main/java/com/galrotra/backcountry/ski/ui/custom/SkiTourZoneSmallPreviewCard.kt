/*
 * Feeds zone preview data into the shared small preview card. It supplies the zone eyebrow, the
 * aspect icon and the shared gradient, and leaves the favorite slot empty. A tap passes the zone
 * id back to the caller.
 */
package com.galrotra.backcountry.ski.ui.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmall
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmallData
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.backcountry.ski.ui.util.toMiniStat
import com.galrotra.backcountry.ski.util.SkiTourConsts
import kotlinx.collections.immutable.toImmutableList

/**
 * A zone as a small card: its name, avalanche danger, aspects and ATES class. A tap opens the zone.
 */
@Composable
fun SkiTourZoneSmallPreviewCard(
    data: SkiTourZonePreviewData,
    modifier: Modifier = Modifier,
    onZoneClicked: (zoneId: String) -> Unit,
) {
    // Mini stats appear in the order danger, aspects, ATES. Aspects drop out when the list is
    // empty, because their toMiniStat returns null. ATES drops out when atesLevel is null. A zone
    // with neither shows only the danger stat. The ATES pair puts its label piece first and the
    // rank second, the reverse of the other two.
    BackcountryContentPreviewSmall(
        data = BackcountryContentPreviewSmallData(
            eyebrow = stringResource(R.string.ski_tour_eyebrow_placeholder, stringResource(SkiTourContentType.Zone.uiNameRes)),
            name = data.zoneName,
            routeTypeIconRes = R.drawable.ic_ski_tour_aspect,
            gradientColors = SkiTourConsts.skiTourContentPreviewGradient,
            miniStats = listOfNotNull(data.dangerRating.toMiniStat(), data.aspects.toMiniStat(), data.atesLevel?.toMiniStat()).toImmutableList(),
            favoriteButton = {},
        ),
        onCardClicked = { onZoneClicked(data.zoneId) },
        modifier = modifier,
    )
}
