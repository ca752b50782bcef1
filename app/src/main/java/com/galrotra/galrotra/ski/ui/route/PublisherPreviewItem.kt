/*
 * Renders the publisher preview row of the route overview list after a small spacer, and turns a
 * click on it into an about-publisher request. The click callback is remembered against its inputs
 * and, when run, builds the request from the online content id, the publisher name and the route
 * type.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.custom.SkiTourPublisherPreview
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOverviewState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
private fun LazyItemScope.PublisherPreviewItem(
    publisherPreview: SkiTourPublisherPreviewData,
    onAboutPublisherClicked: (SkiTourAboutPublisherParams) -> Unit,
    onlineContent: SkiTourRouteOnlineContent,
    state: State<SkiTourRouteOverviewState>
): Unit = with(YellowstoneTheme.spacing) {
    // Small vertical gap separating the preview from the item above it.
    Spacer(modifier = Modifier.size(spacing50))
    val modifier = Modifier.padding(horizontal = spacing200)
    // Route type is read from the state only when the preview is clicked
    val onClick = remember(onAboutPublisherClicked, onlineContent, state, publisherPreview) {
        {
            onAboutPublisherClicked(
                SkiTourAboutPublisherParams(
                    kgId = onlineContent.id,
                    contentType = SkiTourContentType.Route(state.value.offlineContent?.routeType ?: SkiTourRouteType.UNKNOWN),
                    publisherName = publisherPreview.name,
                )
            )
        }
    }
    SkiTourPublisherPreview(
        data = publisherPreview,
        modifier = modifier,
        onClick = onClick,
    )
}
