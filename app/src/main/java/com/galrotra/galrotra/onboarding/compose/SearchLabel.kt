/*
 * Shows the search label text in the Yellowstone theme's dim text color and body typography.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun SearchLabel() {
    Text(
        text = stringResource(id = R.string.search),
        color = YellowstoneTheme.colors.textDim,
        style = YellowstoneTheme.typography.textBody1
    )
}
