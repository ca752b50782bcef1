/*
 * Shows one of two faces in the same place during active navigation: a tappable recenter button,
 * or a column with the speed above its unit. The caller formats both strings and decides which
 * face shows.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import galrotra.hunt.R

/** The recenter button while [isRecenterButtonVisible], else the current speed with its unit. */
@Composable
fun SpeedOrRecenterButton(
    modifier: Modifier = Modifier,
    isRecenterButtonVisible: Boolean,
    currentSpeed: String,
    currentUnit: String,
    onClick: () -> Unit,
) {
    // Only the recenter face uses onClick, so the speed column takes no taps.
    if (isRecenterButtonVisible) {
        Button(onClick = onClick, modifier = modifier) { Text(text = stringResource(R.string.tracker_stats_recenter)) }
    } else {
        Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // The speed is shown exactly as given, with no formatting or rounding here.
            Text(text = currentSpeed)
            Text(text = currentUnit)
        }
    }
}
