/*
 * Draws one text choice as a tappable rounded box whose look follows the isSelected value given by
 * the caller.
 */
package com.galrotra.ui.compose.customcomposables.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * One choice of a group, shown as its [text] in a rounded box: filled with
 * [selectedBackgroundColor] when [isSelected], outlined otherwise. A null text colour keeps the
 * theme's primary text colour. Tapping it calls [onToggleChange].
 */
@Composable
fun TextRadioButton(
    isSelected: Boolean,
    text: String,
    selectedTextColor: Color?,
    unselectedTextColor: Color?,
    selectedBackgroundColor: Color,
    padding: PaddingValues = PaddingValues(),
    onToggleChange: () -> Unit,
) {
    // Background and border share one shape, so the fill and the outline follow the same corners.
    val shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100)
    // Order matters here. The outer padding lies outside the tap area, and the selectable region
    // covers both fill and border. The last padding is the space around the text inside the box.
    // The 1 dp border is drawn in both states, over the fill when selected.
    Box(
        modifier = Modifier
            .padding(padding)
            .selectable(selected = isSelected, role = Role.RadioButton, onClick = onToggleChange)
            .background(if (isSelected) selectedBackgroundColor else Color.Transparent, shape)
            .border(1.dp, YellowstoneTheme.colors.strokePrimary, shape)
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
    ) {
        // A null colour for the current state falls back to textPrimary; for example, isSelected
        // with selectedTextColor null gives textPrimary.
        Text(
            text = text,
            style = YellowstoneTheme.typography.textButton1,
            color = (if (isSelected) selectedTextColor else unselectedTextColor) ?: YellowstoneTheme.colors.textPrimary,
        )
    }
}
