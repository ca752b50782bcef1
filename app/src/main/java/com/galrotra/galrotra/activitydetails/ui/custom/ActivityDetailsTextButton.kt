/*
 * Draws a text button that shows its label followed by a small right arrow, styled from the
 * Yellowstone theme and calling the given action when clicked.
 */
package com.galrotra.galrotra.activitydetails.ui.custom

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun ActivityDetailsTextButton(
    actionText: String,
    modifier: Modifier = Modifier,
    action: () -> Unit
) {
    val yellowstoneTheme = YellowstoneTheme
    // The 48dp minimum height keeps the tap target at least that tall even when the text is
    // shorter.
    TextButton(
        onClick = action,
        modifier = modifier
            .heightIn(min = 48.dp)
    ) {
        Text(
            text = actionText,
            color = yellowstoneTheme.colors.textPrimary,
            style = yellowstoneTheme.typography.textButton3
        )
        // The gap between label and arrow is the sum of two theme spacing steps, spacing50 plus
        // spacing25.
        Spacer(modifier = Modifier.size(yellowstoneTheme.spacing.spacing50 + yellowstoneTheme.spacing.spacing25))
        // The null content description means accessibility services read only the label, and the
        // auto-mirrored arrow flips in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = yellowstoneTheme.colors.iconSecondary
        )
    }
}
