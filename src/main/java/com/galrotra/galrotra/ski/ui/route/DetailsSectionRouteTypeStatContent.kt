/*
 * Renders a route-type stat through LongGridStats from the offline content's route shape, pairing
 * a fixed string-resource label with the shape's display name in a list of at most one entry.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.runtime.Composable
import com.galrotra.backcountry.R
import com.galrotra.common.asStringWrapper
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOverviewState
import com.galrotra.ui.compose.customcomposables.stats.LongGridStats
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import kotlinx.collections.immutable.toImmutableList

private class DetailsSectionRouteTypeStatContent(
    private val state: SkiTourRouteOverviewState
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        val routeShape = state.offlineContent.routeShape
        // listOfNotNull drops the entry when routeShape is null, so LongGridStats then receives an
        // empty immutable list rather than a placeholder row.
        LongGridStats(
            stats =
                listOfNotNull(
                    routeShape?.let {
                        GridStatData.StandardLongGridStat(
                            label = R.string.ski_tour_details_route_type_stat.asStringWrapper(),
                            value = it.displayName.asStringWrapper()
                        )
                    }
                ).toImmutableList()
        )
    }
}
