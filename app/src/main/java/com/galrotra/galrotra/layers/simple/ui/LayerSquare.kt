/*
 * Draws a layer square of the quick drawer from a LayerSquareState, and a themed on and off
 * switch. The square is a 72 dp column, and a tap anywhere on it counts. Its picture, lock and
 * titles all come from the state, so the square keeps nothing of its own and changes only when it
 * gets a new state.
 */
package com.galrotra.galrotra.layers.simple.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.marketing.MarketingEvent.LayerToggled
import com.galrotra.ui.compose.theme.grey40
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A layer of the quick drawer: its picture (outlined while the layer is on, with a lock while it is
 * locked) over its titles. A tap hands the layer's title and whether it is on to its handler.
 */
@Composable
fun LayerSquare(state: LayerSquareState) {
    // One shape serves both the clip and the border, so the outline follows the picture's rounded
    // corners.
    val shape = RoundedCornerShape(8.dp)
    // The tap passes the title resource in start, the selection as it stands before the tap, and
    // BASEMAP_CARD as the origin; the handler decides what happens next.
    Column(
        modifier = Modifier
            .width(72.dp)
            .clickable { state.layerToggleClickHandler(state.start, state.selected, LayerToggled.ToggledFrom.BASEMAP_CARD) },
    ) {
        Box {
            // Example: when selected, the picture gets a 3 dp brandPrimary border; when not, a 0
            // dp transparent one. The border is drawn inside the picture, so it stays 72 dp either
            // way.
            Image(
                painter = painterResource(id = state.thumbnailDrawable),
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .clip(shape)
                    .border(if (state.selected) 3.dp else 0.dp, if (state.selected) YellowstoneTheme.colors.brandPrimary else Color.Transparent, shape),
            )
            if (state.isLocked) {
                // Aligned to the Box's top end, the lock sits over the picture's corner, 4 dp in
                // from the edges.
                Icon(
                    painter = painterResource(id = R.drawable.ic_lock_24),
                    contentDescription = stringResource(id = R.string.layer_lock_icon),
                    tint = Color.White,
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(16.dp),
                )
            }
        }
        Row(modifier = Modifier.padding(top = 4.dp)) {
            // A weight with fill = false lets a long title shrink and wrap to two lines so the end
            // title keeps its room, and keeps a short title from stretching.
            Text(
                text = stringResource(id = state.start),
                modifier = Modifier.weight(1f, fill = false),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textSubtitle3,
                maxLines = 2,
            )
            // With no end title, only the start title is drawn.
            state.end?.let {
                Text(
                    text = stringResource(id = it),
                    modifier = Modifier.padding(start = 2.dp),
                    color = YellowstoneTheme.colors.textSecondary,
                    style = YellowstoneTheme.typography.textSubtitle3,
                )
            }
        }
    }
}

/** A layer's on and off switch; it shows [checked] and only reports a tap. */
@Composable
fun LayerSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When checked, the track uses the success colour; when unchecked, grey40 is used for both the
    // track and its border.
    Switch(
        modifier = modifier,
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(
            checkedTrackColor = YellowstoneTheme.colors.alertSuccess,
            uncheckedTrackColor = grey40,
            uncheckedBorderColor = grey40,
        ),
    )
}
