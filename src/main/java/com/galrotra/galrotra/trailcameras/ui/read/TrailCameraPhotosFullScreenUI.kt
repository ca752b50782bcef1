package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.hunt.R as HuntR
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Kept at file level so every caller gets the same lambda instance instead of a new one per
 * composition. The drawable comes from this module, the description from the hunt module.
 */
private val shareIconContent: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = stringResource(HuntR.string.trail_camera_photo_actions_share),
            modifier = Modifier.size(24.dp),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
    }

/**
 * The archive action is shown with the shared trashcan drawable, but its description is the
 * archive string. Size and tint match the share icon.
 */
private val archiveIconContent: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(UiR.drawable.ic_trashcan),
            contentDescription = stringResource(HuntR.string.trail_camera_photo_actions_archive),
            modifier = Modifier.size(24.dp),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
    }
