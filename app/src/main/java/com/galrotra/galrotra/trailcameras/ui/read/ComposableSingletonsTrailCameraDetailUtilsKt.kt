/*
 * Holds fixed composable lambdas that draw the texts of the trail camera archive and delete
 * confirmation dialogs: titles, a body and button labels. Each lambda looks up its string resource
 * when composed and takes its color and type style from YellowstoneTheme. The title and body
 * lambdas take no receiver, while the label lambdas extend RowScope so they fit a button's row
 * content slot.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galrotra.hunt.R
import com.galrotra.galrotra.R as OnxR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Shared composable lambdas used by the trail camera archive and delete confirmation dialogs.
 */
object ComposableSingletonsTrailCameraDetailUtilsKt {
    internal val archiveConfirmationTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.trail_cameras_archive_confirmation_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textSubtitle1
        )
    }

    /**
     * The label is uppercased in code, so the shown casing does not depend on how the resource
     * string is cased.
     */
    internal val archiveActionLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.trail_cameras_action_archive).uppercase(),
            color = YellowstoneTheme.colors.brandPrimary,
            style = YellowstoneTheme.typography.textButton2
        )
    }

    /**
     * The cancel text comes from the OnxR resources, not the trail camera module's R.
     */
    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(OnxR.string.cancel).uppercase(),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textButton2
        )
    }

    /**
     * The style is textSubtitle2, but fontWeight overrides that style's weight with
     * FontWeight.Normal.
     */
    internal val archiveConfirmationBody: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.trail_cameras_archive_confirmation_body),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textSubtitle2,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * This has the same text, color and style as cancelButtonLabel but is a separate value.
     */
    internal val cancelButtonLabel2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(OnxR.string.cancel).uppercase(),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textButton2
        )
    }

    /**
     * This has the same color and textSubtitle1 style as the archive title, so both dialogs'
     * titles look alike.
     */
    internal val deleteConfirmationTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.trail_cameras_delete_confirmation_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textSubtitle1
        )
    }
}
