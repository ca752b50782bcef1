/*
 * Lays a bottom sheet over the screen in one full-size box. The box measures its own height and
 * hands the sheet state a pixel height derived from it. Only once that height is known does it
 * place the sheet column, pushed down by the gap above the sheet's maximum height plus the state's
 * offset. Drags and back presses both move the sheet through the state. The content, scrim and
 * sheet are drawn in that order, so each later one sits above the earlier.
 */
package com.galrotra.yellowstone.ui.components.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A bottom sheet over [content]: the sheet stands at the height of [sheetState] (dragged between
 * its heights while [sheetGesturesEnabled]), reaching at most [maxHeightFraction] of the layout,
 * with the grab handle, the [header], the [sheetContent] taking the room left and the [footer].
 * A [backgroundScrim] above 0 darkens what stands behind the sheet by that much; with
 * [dismissOnBack], back hides the sheet.
 */
@Composable
fun YSBottomSheetScaffold(
    modifier: Modifier = Modifier,
    sheetState: YSBottomSheetState,
    sheetGesturesEnabled: Boolean = true,
    maxHeightFraction: Float = 1f,
    dismissOnBack: Boolean = false,
    backgroundScrim: Float = 0f,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: (@Composable BoxScope.() -> Unit)? = null,
    sheetContent: @Composable BoxScope.() -> Unit,
) {
    // Starts at 0 and is only set by onSizeChanged, so the sheet is left out of the first
    // composition until a real height has been measured; top and the anchors both need it.
    var layoutHeight by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // While disabled, back presses go to other handlers; the hide runs in the composition's scope
    // and is cancelled if the scaffold leaves composition.
    BackHandler(enabled = dismissOnBack) { scope.launch { sheetState.hide() } }
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged {
                layoutHeight = it.height
                // Runs on every size change, so the anchors follow a resize or rotation: a 2000 px
                // layout with maxHeightFraction 0.8 gives 1600.
                sheetState.updateAnchors((it.height * maxHeightFraction).roundToInt())
            },
    ) {
        // Composed first, so the scrim and the sheet both draw over it.
        content?.invoke(this)
        // An alpha of 0.4 darkens the content by 40%; the sheet comes later and is not darkened.
        if (backgroundScrim > 0f) Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = backgroundScrim)))
        if (layoutHeight > 0) {
            // The gap above the tallest sheet, rounded the same way as the anchors so both agree:
            // 2000 - 1600 = 400 px.
            val top = layoutHeight - (layoutHeight * maxHeightFraction).roundToInt()
            // Square corners while the state is heading for its tallest height, 16 dp rounded
            // otherwise.
            val corner = if (sheetState.isTargetingMaxScreenHeight()) 0.dp else 16.dp
            // The offset lambda is read at placement, so a change in the state's offset moves the
            // sheet without recomposing its content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .offset { IntOffset(0, top + sheetState.requireOffset().roundToInt()) }
                    .anchoredDraggable(
                        state = sheetState.draggableState,
                        orientation = Orientation.Vertical,
                        enabled = sheetGesturesEnabled,
                    )
                    .background(YellowstoneTheme.colors.backgroundPrimary, RoundedCornerShape(topStart = corner, topEnd = corner))
                    .padding(top = YellowstoneTheme.spacing.spacing100),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SheetGrabHandle()
                header?.invoke(this)
                // With fill = false the content takes at most the room left, or less if it is
                // smaller, so the footer below it stays on screen.
                Box(modifier = Modifier.fillMaxWidth().weight(1f, fill = false)) { sheetContent() }
                footer?.invoke(this)
            }
        }
    }
}

/** A bottom sheet with nothing behind it of its own: [header] and [content] at the height of [state]. */
@Composable
fun YSBottomSheet(
    modifier: Modifier = Modifier,
    state: YSBottomSheetState,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Takes the scaffold's defaults: gestures on, full height, no back dismissal, no scrim, no
    // footer and nothing behind.
    YSBottomSheetScaffold(modifier = modifier, sheetState = state, header = header, sheetContent = content)
}
