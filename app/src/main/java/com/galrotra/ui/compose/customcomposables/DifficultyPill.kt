/*
 * Splits a pill into a data holder and its renderer: callers fill DifficultyPillDisplay with the
 * words, colour and an optional modifier, and DifficultyPill draws it.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A route's difficulty in words, on a pill of [color]. */
data class DifficultyPillDisplay(
    val difficulty: String,
    val color: Color,
    val modifier: Modifier = Modifier,
)

/** The difficulty's words in white on its rounded pill. */
@Composable
fun DifficultyPill(display: DifficultyPillDisplay) {
    /**
     * The caller's modifier comes first, so its sizes and margins act outside the pill. The
     * background comes before the padding, so the colour also fills the padded area.
     * RoundedCornerShape(50) is a percentage, which gives fully round ends at any width.
     */
    Text(
        text = display.difficulty,
        color = baseWhite,
        style = YellowstoneTheme.typography.textMetadata1Bold,
        modifier = display.modifier
            .background(display.color, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}
