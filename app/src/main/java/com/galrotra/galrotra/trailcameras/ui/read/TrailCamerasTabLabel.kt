/*
 * Renders a one-line tab label: the tab's string resource followed by the optional count text, in
 * the given color and the theme's textButton1 style.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailCamerasTabLabel(
    tab: TrailCamerasTab,
    optionalTrailingCount: String,
    tabTextColor: Color,
) {
    Text(
        text = "${stringResource(id = tab.labelID)}$optionalTrailingCount",
        color = tabTextColor,
        maxLines = 1,
        style = YellowstoneTheme.typography.textButton1,
    )
}
