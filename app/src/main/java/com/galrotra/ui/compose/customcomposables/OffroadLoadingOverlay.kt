/*
 * Shows an indeterminate spinner in the brand colour, centred in a box; the test tag lets UI tests
 * find the box.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors

/** A spinner of [size], centred across the width and moved down by [offsetY], over what is loading. */
@Composable
fun OffroadLoadingOverlay(
    modifier: Modifier = Modifier.fillMaxWidth(),
    offsetY: Dp = 0.dp,
    size: Dp = 48.dp,
) {
    // The default modifier only fills the width, so the box wraps the spinner's height and the
    // centring is horizontal unless the caller gives more height.
    Box(modifier = modifier.testTag("OffroadLoadingOverlay"), contentAlignment = Alignment.Center) {
        // offset moves only where the spinner is drawn and does not change the box's size.
        CircularProgressIndicator(
            modifier = Modifier.offset(y = offsetY).size(size),
            color = BrandTheme.colors.primary,
        )
    }
}
