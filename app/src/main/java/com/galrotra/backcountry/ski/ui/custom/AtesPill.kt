/*
 * Renders an ATES class as a small tag by formatting its numeric rank into a placeholder string
 * resource.
 */
package com.galrotra.backcountry.ski.ui.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.yellowstone.ui.components.tags.SmallTag

/** An ATES class as a small pill: "ATES 2". */
@Composable
fun AtesPill(atesLevel: AtesLevel, modifier: Modifier = Modifier) {
    // The rank fills the placeholder, not the enum name, so SIMPLE, CHALLENGING and COMPLEX show
    // as 1, 2 and 3.
    SmallTag(modifier = modifier, text = stringResource(R.string.ski_tour_ates_level_placeholder, atesLevel.levelRank))
}
