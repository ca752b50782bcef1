/*
 * Renders a single-line tab label from its string resource. It picks the primary or secondary text
 * colour by comparing the selected index with the tab's own index.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The public wrapper below rebuilds the selection state with remember keyed on selectedTab, so a
 * new selected index always produces a fresh state.
 */
private class TrailCameraDetailTabLabel(
    private val tab: TrailCameraDetailTab,
    private val index: Int,
    private val selectedTab: MutableIntState,
) {

    @Composable
    fun Content() {
        Text(
            text = stringResource(id = tab.labelID),
            color = if (selectedTab.intValue == index) {
                YellowstoneTheme.colors.textPrimary
            } else {
                YellowstoneTheme.colors.textSecondary
            },
            maxLines = 1,
            style = YellowstoneTheme.typography.textButton1,
        )
    }
}

/** The label of a detail tab, in the primary colour while [selectedTab] is its [index]. */
@Composable
fun TrailCameraDetailsTabLabel(tab: TrailCameraDetailTab, index: Int, selectedTab: Int) =
    TrailCameraDetailTabLabel(tab, index, remember(selectedTab) { mutableIntStateOf(selectedTab) }).Content()
