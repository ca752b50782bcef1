/*
 * Draws a small grey panel with rounded corners that holds a red "Debug!" text button. Pressing
 * the button only calls the onClick lambda the caller passes in, so the action itself lives
 * entirely with the caller.
 */
package com.galrotra.galrotra.basemaps.lms.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.galrotra.ui.compose.theme.grey100

@Composable
fun LmsBasemapSelectDebugButton(
    onClick: () -> Unit
) {
    // The clip comes before the background so that the grey fill is painted inside the 10dp
    // rounded corners instead of as a square.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(grey100),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TextButton(
            onClick = onClick,
            content = {
                Text(
                    text = "Debug!",
                    color = Color.Red
                )
            }
        )
    }
}
