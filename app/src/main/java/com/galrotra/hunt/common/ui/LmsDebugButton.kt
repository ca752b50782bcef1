/*
 * Draws a small debug button: a green text label, read from a string resource, inside a row
 * clipped to 10dp rounded corners on a grey100 background. The caller supplies the resource id and
 * the click handler, and the composable keeps no state of its own.
 */
package com.galrotra.hunt.common.ui

import androidx.annotation.StringRes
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.theme.grey100

@Composable
fun LmsDebugButton(
    @StringRes text: Int,
    onClick: () -> Unit
) {
    // clip comes before background so the grey fill takes the rounded shape; if the order were
    // reversed, the background would paint square corners.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(grey100),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // onClick is passed straight through, so every tap invokes the caller's lambda directly.
        TextButton(onClick = onClick) {
            Text(stringResource(text), color = Color.Green)
        }
    }
}
