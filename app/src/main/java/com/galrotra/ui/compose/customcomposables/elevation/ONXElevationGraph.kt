/*
 * Renders a route's elevation profile, or an error pill, depending on the sealed graph state. In
 * the graph case, one list of elevation points drives both the line, scaled to fill the canvas,
 * and the drag handling, which maps the finger's x to the nearest point and reports it. A basic
 * user gets the blur and no pointer input.
 */
package com.galrotra.ui.compose.customcomposables.elevation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.R
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.common.units.DistanceUnit
import com.galrotra.ui.compose.customcomposables.elevation.state.ONXElevationGraphState
import com.galrotra.ui.compose.utils.ONXBlurredFeature
import com.galrotra.yellowstone.ui.components.tags.SmallTag
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt

/**
 * A route's elevation profile drawn as a line over its length, or a pill saying why there is none.
 * Dragging along the graph scrubs it ([shouldBeScrubbable]); letting go clears the scrubbing. A
 * basic user sees the graph blurred and can't scrub it. The peek form is shorter.
 */
@Composable
fun ONXElevationGraph(
    state: ONXElevationGraphState,
    userIsBasic: Boolean,
    shouldBeScrubbable: (ElevationScrubbingData) -> Unit,
    clearScrubbing: () -> Unit,
    isPeekEnabled: Boolean,
) {
    // The box and the canvas both use this height, so the peek form is 120 dp tall instead of 180.
    val height = if (isPeekEnabled) 120.dp else 180.dp
    Box(
        modifier = Modifier.fillMaxWidth().height(height).padding(horizontal = YellowstoneTheme.spacing.spacing200),
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            is ONXElevationGraphState.ShowError -> SmallTag(
                text = stringResource(
                    when (state.errorPill) {
                        ONXElevationGraphState.ErrorPill.OFFLINE -> R.string.elevation_offline_message
                        ONXElevationGraphState.ErrorPill.GENERIC -> R.string.elevation_error_message
                    },
                ),
            )
            is ONXElevationGraphState.ShowGraph -> {
                val points = state.data.elevationProfile.elevationPoints
                val lineColor = YellowstoneTheme.colors.iconPrimary
                // The blur modifier this block receives is chained onto the canvas, so the line is
                // drawn blurred for a basic user.
                ONXBlurredFeature(userIsBasic, {}) { blur ->
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height)
                            .then(blur)
                            .then(
                                if (userIsBasic) Modifier else Modifier.pointerInput(state, shouldBeScrubbable, clearScrubbing) {
                                    // pointerInput is keyed on the state and both callbacks, so
                                    // the detector restarts with fresh points when any of them
                                    // changes. Both the end and the cancel of a drag call
                                    // clearScrubbing.
                                    detectDragGestures(
                                        onDragEnd = clearScrubbing,
                                        onDragCancel = clearScrubbing,
                                    ) { change, _ ->
                                        if (points.size < 2) return@detectDragGestures
                                        // x as a fraction of the width is scaled to the last index
                                        // and rounded to the nearest point. It is then clamped,
                                        // because a drag can pass either edge. For example, with 5
                                        // points on a 400 px canvas, x 130 gives 130/400*4 = 1.3,
                                        // so index 1; x -20 clamps to 0.
                                        val index = (change.position.x / size.width * points.lastIndex).roundToInt().coerceIn(0, points.lastIndex)
                                        val profile = state.data.elevationProfile
                                        // Distance is the point's share of the total distance, in
                                        // metres; with 5 points and 2000, index 1 gives 2000*1/4 =
                                        // 500. Low and high are found by equality with the minimum
                                        // and maximum, so ties flag every equal point.
                                        shouldBeScrubbable(ElevationScrubbingData(
                                            elevation = points[index].toDouble(),
                                            distance = Distance(profile.totalDistance * index / points.lastIndex, DistanceUnit.METER),
                                            isLowPoint = points[index] == points.min(),
                                            isHighPoint = points[index] == points.max(),
                                        ))
                                    }
                                },
                            ),
                    ) {
                        // An empty list or a single point has no line, and one point would make
                        // lastIndex 0 in the division below, so the canvas stays blank.
                        if (points.size < 2) return@Canvas
                        val low = points.min()
                        // A flat profile has a range of 0, which becomes 1 so the division stays
                        // finite; the line then lies along the bottom edge.
                        val range = (points.max() - low).takeIf { it > 0f } ?: 1f
                        val path = Path()
                        // x spreads the points evenly across the width, and y puts the lowest
                        // point at the bottom and the highest at the top. For example, with low
                        // 100, high 300 and elevation 200 on a 180 px canvas, y = 180*(1-0.5) =
                        // 90.
                        points.forEachIndexed { index, elevation ->
                            val point = Offset(
                                x = size.width * index / points.lastIndex,
                                y = size.height * (1f - (elevation - low) / range),
                            )
                            if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
                        }
                        drawPath(path, lineColor, style = Stroke(width = 2.dp.toPx()))
                    }
                }
            }
        }
    }
}
