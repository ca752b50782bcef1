package com.galrotra.ui.compose.simplegraphs

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A ring around [content]: its track, and an arc from the top, clockwise, over [progress] (0 to 1)
 * of the ring. The content sits [outerInsets] inside the ring.
 */
@Composable
fun SimpleDonutGraph(
    progress: Float,
    arcStrokeWidth: Dp,
    modifier: Modifier = Modifier,
    progressColor: Color,
    trackColor: Color,
    outerInsets: Dp,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.matchParentSize()) {
            val stroke = Stroke(width = arcStrokeWidth.toPx())
            drawArc(trackColor, startAngle = 0f, sweepAngle = 360f, useCenter = false, style = stroke)
            drawArc(progressColor, startAngle = -90f, sweepAngle = 360f * progress.coerceIn(0f, 1f), useCenter = false, style = stroke)
        }
        Box(modifier = Modifier.padding(outerInsets)) { content() }
    }
}
