/*
 * Draws a one-line status row for a GPX import: a small icon and a message chosen by the
 * ImportState, followed by a full-width bar. ImportProgressEntry calls it with the view model's
 * current state, and the DEFAULT state produces no output at all.
 */
@file:JvmName("ImportProgressEntryKt")

package com.galrotra.galrotra.content.presentation.myContentCollection.content.actions.importGPX

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.gpx.ImportState
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.grey100
import com.galrotra.ui.R as UiR

@Composable
fun ImportProgress(
    modifier: Modifier,
    state: ImportState
) {
    // Returning before the Row means a DEFAULT state takes no space, not even the 20dp horizontal
    // padding.
    if (state == ImportState.DEFAULT) return

    Row(
        modifier = modifier
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only IN_PROGRESS, SUCCESSFUL and FAILED draw an icon and text; any other state that
        // reaches here shows just the bar.
        when (state) {
            ImportState.IN_PROGRESS -> {
                // Icons have no content description because the text beside them carries the
                // message; all are 12dp and tinted white.
                Icon(
                    painter = painterResource(id = UiR.drawable.ic_import),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = baseWhite

                )
                Text(
                    text = stringResource(R.string.import_in_progress),
                    style = LocalBrandTypography.current.metaDataMedium,
                    color = baseWhite
                )
            }

            ImportState.SUCCESSFUL -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = baseWhite
                )
                Text(
                    text = stringResource(R.string.import_success),
                    style = LocalBrandTypography.current.metaDataMedium,
                    color = baseWhite
                )
            }

            // A failed import uses the hazard icon from the shared UI resources, while success
            // uses the app's own checkmark.
            ImportState.FAILED -> {
                Icon(
                    painter = painterResource(id = UiR.drawable.ic_onx_hazard),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = baseWhite

                )
                Text(
                    text = stringResource(R.string.import_failed),
                    style = LocalBrandTypography.current.metaDataMedium,
                    color = baseWhite
                )
            }

            else -> {}
        }
        // Progress is fixed at 1f, so the bar is always fully filled and looks the same in every
        // state shown. Inside the Row it takes the width left after the icon, the text and the 4dp
        // gaps.
        LinearProgressIndicator(
            progress = 1f,
            modifier = Modifier
                .fillMaxWidth(),
            color = baseWhite,
            backgroundColor = grey100
        )
    }


}
