/*
 * Shows a modal alert with the text of the given string resource when an error ID is set, styled
 * with the theme's primary text colour and subtitle type; tapping OK and dismissing the dialog
 * both call onDismissError.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailCameraErrorDialog(messageResId: Int?, onDismissError: () -> Unit) {
    // The dialog stays on screen for as long as the caller keeps passing a non-null ID; passing
    // null removes it.
    if (messageResId != null) {
        AlertDialog(
            onDismissRequest = onDismissError,
            confirmButton = {
                TextButton(
                    onClick = onDismissError
                ) {
                    Text("OK")
                }
            },
            text = {
                Text(
                    color = YellowstoneTheme.colors.textPrimary,
                    fontWeight = FontWeight.Normal,
                    style = YellowstoneTheme.typography.textSubtitle2,
                    text = stringResource(id = messageResId)
                )
            }
        )
    }
}
