/*
 * Draws equal-width segments, one per switch state, on a rounded track, and fills the segment
 * whose index equals selectedOptionIndex. The switch keeps no selection of its own. A tap only
 * reports the index and the option to onClick, and the fill moves only when the caller passes a
 * new index. An index outside the list fills no segment.
 */
package com.galrotra.ui.compose.customcomposables.switch_.labeledswitch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.galrotra.ui.compose.customcomposables.switch_.labeledswitch.state.ONXLabeledSwitchState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A segmented switch: the options side by side, each its icon and label, the one at
 * [selectedOptionIndex] filled. A tap hands the option's index and state to [onClick]; the switch
 * shows what its caller selects.
 */
@Composable
fun ONXLabeledSwitch(
    switches: List<ONXLabeledSwitchState>,
    selectedOptionIndex: Int,
    onClick: (index: Int, state: ONXLabeledSwitchState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape clips and fills both the track and each segment, so a filled segment's corners
    // match the track's.
    val shape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(YellowstoneTheme.colors.backgroundSecondary, shape)
            .padding(YellowstoneTheme.spacing.spacing50),
    ) {
        // weight(1f) on every segment splits the width left inside the track's padding evenly,
        // whatever the label lengths; three options each get a third.
        switches.forEachIndexed { index, option ->
            val selected = index == selectedOptionIndex
            // selected is also set in semantics so accessibility services can report the chosen
            // segment. clickable comes before the vertical padding, so the padding is part of the
            // tap area.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(shape)
                    .background(if (selected) YellowstoneTheme.colors.brandPrimary else Color.Transparent, shape)
                    .semantics { this.selected = selected }
                    .clickable { onClick(index, option) }
                    .padding(vertical = YellowstoneTheme.spacing.spacing100),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null icon leaves only the label, which keeps its start padding and so sits a
                // little right of centre.
                option.iconResId?.let {
                    Image(painterResource(it), contentDescription = null, modifier = Modifier.size(20.dp))
                }
                // Selected text uses the primary background colour, drawn over the brand fill.
                Text(
                    text = option.label,
                    modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing50),
                    style = YellowstoneTheme.typography.textButton2,
                    color = if (selected) YellowstoneTheme.colors.backgroundPrimary else YellowstoneTheme.colors.textPrimary,
                )
            }
        }
    }
}
