/*
 * Hosts the view-based ElevationGraphView inside Compose: the view is created once, and each
 * update pushes in the current elevation profile and scrubbing listener.
 */
package com.galrotra.galrotra.activitydetails.ui.custom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.galrotra.galrotra.customviews.elevationgraphview.ElevationGraphView
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun ActivityDetailsElevationGraph(
    elevationData: ActivityDetailsElevationData,
    modifier: Modifier = Modifier
) {
    YellowstoneTheme {
        // The factory builds the view once, while update reruns when elevationData changes; if
        // elevationGraphScrubbingLineView is null, no point-selected listener is set.
        AndroidView(
            modifier = modifier.fillMaxWidth(),
            factory = { context ->
                ElevationGraphView(context)
            },
            update = { elevationGraphView ->
                elevationGraphView.setElevationProfile(elevationData.elevationProfile)
                elevationGraphView.elevationGraphScrubbingLineView?.let { scrubbingView ->
                    scrubbingView.setPointSelectedListener(elevationData.elevationScrubbingClicked)
                }
            }
        )
    }
}
