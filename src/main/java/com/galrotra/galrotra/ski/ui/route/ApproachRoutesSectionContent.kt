/*
 * Renders an approach-route section as a composable function value, and draws nothing unless
 * online content holds at least one approach route. Otherwise it stacks a spacer, a small preview
 * group of those routes and another spacer. A route tap's two ids are wrapped into
 * SkiTourRouteParams for onRouteClicked, and the trails link, shown per moreApproachesAvailable,
 * passes APPROACH to onViewMoreRoutes.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteSmallPreviewGroup
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOnlineContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

private class ApproachRoutesSectionContent(
    private val onlineContent: SkiTourRouteOnlineContent?,
    private val origin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    private val onRouteClicked: (SkiTourRouteParams) -> Unit,
    private val onViewMoreRoutes: (SkiTourRouteType) -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // A null onlineContent and a null or empty route list both skip the whole section; inside
        // the branch the compiler treats both as non-null, so no further null checks are needed.
        if (!onlineContent?.approachRoutes.isNullOrEmpty()) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
            val type = SkiTourRouteType.APPROACH
            SkiTourRouteSmallPreviewGroup(
                routeData = onlineContent.approachRoutes,
                type = type,
                showTrailsLink = onlineContent.moreApproachesAvailable,
                origin = origin,
                modifier =
                    Modifier.padding(
                        top = YellowstoneTheme.spacing.spacing100 + YellowstoneTheme.spacing.spacing25
                    ),
                onRouteClicked = { kgId, richContentId -> onRouteClicked(SkiTourRouteParams(kgId, richContentId)) },
                onClickTrailsLink = { onViewMoreRoutes(type) },
            )
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
        }
    }
}
