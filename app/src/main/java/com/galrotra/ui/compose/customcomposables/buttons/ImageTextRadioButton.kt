/*
 * Draws one radio choice as a full-width row whose selection comes only from isSelected; the row
 * reports taps and does not change its own state.
 */
package com.galrotra.ui.compose.customcomposables.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * One choice of a group, a row of its mark and its [label]: the [selectedImageId] image when
 * [isSelected], an empty ring otherwise. Tapping the row calls [onSelected].
 */
@Composable
fun ImageTextRadioButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    @DrawableRes selectedImageId: Int,
    onSelected: () -> Unit,
    label: @Composable RowScope.() -> Unit,
) {
    // selectable on the whole row makes the row a single tap target with the radio-button role and
    // selected state for accessibility. The padding after it lies inside that tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(selected = isSelected, role = Role.RadioButton, onClick = onSelected)
            .padding(vertical = YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both marks use this modifier, so each state takes 24 dp plus the end gap, and the label
        // does not shift when the choice changes.
        val mark = Modifier.padding(end = YellowstoneTheme.spacing.spacing150).size(24.dp)
        if (isSelected) {
            Image(painter = painterResource(selectedImageId), contentDescription = null, modifier = mark)
        } else {
            Box(modifier = mark.border(2.dp, YellowstoneTheme.colors.strokeBase, CircleShape))
        }
        label()
    }
}
