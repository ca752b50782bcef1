/*
 * Lays out one section of ski-tour routes of a single type. It shows a type-specific header, then
 * a small preview card per route, then an optional view-more button. The header and button text
 * come from exhaustive whens over SkiTourRouteType. A card click passes the route id from the card
 * together with that route's richContentId to onRouteClicked, and onViewMore is handed straight to
 * the button.
 */
package com.galrotra.galrotra.ski.ui.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryTextChevronButton
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun SkiTourRouteSmallPreviewGroup(
    routeList: ImmutableList<SkiTourRoutePreviewData>,
    routeType: SkiTourRouteType,
    showViewMore: Boolean,
    favoriteOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    modifier: Modifier = Modifier,
    onRouteClicked: (String, String?) -> Unit,
    onViewMore: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This when has no else branch, so adding a SkiTourRouteType value stops compilation until
        // a header string is mapped here and a button string below.
        Text(
            text = when (routeType) {
                SkiTourRouteType.APPROACH -> stringResource(R.string.ski_tour_details_ski_tour_approaches_header)
                SkiTourRouteType.DESCENT -> stringResource(R.string.ski_tour_details_ski_tour_descents_header)
                SkiTourRouteType.EXIT -> stringResource(R.string.ski_tour_details_ski_tour_exits_header)
                SkiTourRouteType.UNKNOWN -> stringResource(R.string.ski_tour_details_ski_tour_routes_header)
            },
            color = YellowstoneTheme.colors.textTertiary,
            style = YellowstoneTheme.typography.textSubtitle3
        )
        // The gap under the header is the sum of two spacing tokens.
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100 + YellowstoneTheme.spacing.spacing25))

        routeList.forEachIndexed { index, routeData ->
            val onCardClicked = remember(routeData, onRouteClicked) { { id: String -> onRouteClicked(id, routeData.richContentId) } }

            SkiTourRouteSmallPreviewCard(
                routeData = routeData,
                onCardClicked = onCardClicked,
                favoriteOrigin = favoriteOrigin
            )
            // Spacers go only between cards, not after the last one; an empty list shows just the
            // header and its spacer.
            if (index < routeList.lastIndex) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            }
        }

        // This spacer separates the button from the last card, or from the header spacer when the
        // list is empty.
        if (showViewMore) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))

            BackcountryTextChevronButton(
                text =
                    when (routeType) {
                        SkiTourRouteType.APPROACH -> stringResource(R.string.ski_tour_details_view_more_approaches_button)
                        SkiTourRouteType.DESCENT -> stringResource(R.string.ski_tour_details_view_more_descents_button)
                        SkiTourRouteType.EXIT -> stringResource(R.string.ski_tour_details_view_more_exits_button)
                        SkiTourRouteType.UNKNOWN -> stringResource(R.string.ski_tour_details_view_more_routes_button)
                    },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = onViewMore
            )
        }
    }
}
