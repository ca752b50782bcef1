package com.galrotra.ui.compose.customcomposables

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset

/**
 * Lays the element out [padding] wider on each side than its parent allows, so that it spans the
 * horizontal padding the parent puts around its content (a divider across a padded sheet).
 */
fun Modifier.layoutIgnoreHorizontalPadding(padding: Dp): Modifier = layout { measurable, constraints ->
    val extra = padding.roundToPx() * 2
    val placeable = measurable.measure(constraints.offset(horizontal = extra))
    layout(placeable.width - extra, placeable.height) { placeable.place(-extra / 2, 0) }
}
