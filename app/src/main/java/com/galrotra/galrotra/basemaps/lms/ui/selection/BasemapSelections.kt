/*
 * Draws the basemaps as one row of equal-width columns, each a rounded preview above its name. The
 * composable keeps no state: which basemap is framed comes from each entry's isSelected. A tap
 * only calls onSelect, so the caller must pass a new list for the frame to move.
 */
package com.galrotra.galrotra.basemaps.lms.ui.selection

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.basemaps.lms.ui.selection.state.BasemapSelectionState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The basemaps in a row, each its preview and name; the selected one framed. A tap hands the basemap to [onSelect]. */
@Composable
fun BasemapSelections(
    modifier: Modifier = Modifier,
    basemapSelections: List<BasemapSelectionState>,
    onSelect: (BasemapSelectionState) -> Unit,
) {
    // The caller's modifier applies to the row only, and the theme spacing sits between columns.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        // Columns follow the list's order; an empty list draws an empty row.
        basemapSelections.forEach { basemap ->
            val shape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
            // weight(1f) splits the width left after spacing evenly, so four basemaps get a
            // quarter each. The selected semantics let accessibility services announce the choice,
            // which the frame alone shows only visually. The click covers both the preview and the
            // name.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .semantics { selected = basemap.isSelected }
                    .clickable { onSelect(basemap) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The name below already describes the image, hence the null description.
                // Unselected previews draw a transparent border of the same width, so the layout
                // doesn't shift when the selection moves. One shape drives both the clip and the
                // border, so the frame follows the rounded corners.
                Image(
                    painter = painterResource(basemap.previewImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(shape)
                        .border(2.dp, if (basemap.isSelected) YellowstoneTheme.colors.brandPrimary else Color.Transparent, shape),
                )
                // The name is shown as given, with no resource lookup.
                Text(
                    text = basemap.name,
                    modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing50),
                    style = YellowstoneTheme.typography.textMetadata1,
                    color = YellowstoneTheme.colors.textPrimary,
                )
            }
        }
    }
}
