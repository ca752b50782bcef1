/*
 * Composable function value that passes the offline content given at construction straight to
 * GridStatsGroup, adding no logic.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOfflineContent

private class DetailsSectionGridStatsContent(
    private val offlineContent: SkiTourRouteOfflineContent
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        GridStatsGroup(offlineContent)
    }
}
