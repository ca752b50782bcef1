package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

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
