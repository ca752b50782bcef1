/*
 * Draws one hour's column in an hourly bar chart: the caller's icon, a 12 dp bar, the value text
 * and an optional label. The bar is an inner box pinned to the bottom of an outer box of
 * barHeight, so it grows upward by its fraction of that height.
 */
package com.galrotra.galrotra.weather.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * One hour's bar in an hourly chart: the icon, a bar filled from the bottom to [fraction] (0 to 1)
 * of [barHeight] (with [brush] when given, else [color]), the value's text and its label.
 */
@Composable
fun HourlyItemBarChart(
    color: Color,
    barHeight: Dp,
    fraction: Float,
    percentage: String,
    icon: @Composable () -> Unit,
    label: String?,
    modifier: Modifier = Modifier,
    brush: Brush? = null,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        icon()
        Box(modifier = Modifier.height(barHeight).width(12.dp), contentAlignment = Alignment.BottomCenter) {
            // The fraction is clamped, so a value such as 1.3 or -0.2 gives a full or empty bar.
            // With 0.25 and a 100 dp barHeight, the bar is 25 dp tall.
            val bar = Modifier.width(12.dp).fillMaxHeight(fraction.coerceIn(0f, 1f))
            // A brush, when given, is used instead of color.
            Box(modifier = if (brush != null) bar.background(brush) else bar.background(color))
        }
        Text(text = percentage, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1Bold)
        // A null label leaves out the last row, so the column ends at the value text.
        label?.let { Text(text = it, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1) }
    }
}
