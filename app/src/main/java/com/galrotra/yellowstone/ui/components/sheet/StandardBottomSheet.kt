/*
 * Builds a full-screen layout with optional background content, a sheet pinned to the bottom edge,
 * and optional content that rides on the sheet's top edge. HideableBottomSheetState supplies both
 * the sheet's vertical offset and the drag state passed to anchoredDraggable, so dragging moves
 * every piece that reads requireOffset(). Two measured heights, the whole layout and the sheet
 * content, must both be positive before updateAnchors is called. The sheet's current offset is
 * also written back into local state and turned into bottom padding, so content pushed below the
 * screen edge by the offset stays inside the visible area.
 */
package com.galrotra.yellowstone.ui.components.sheet

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * A Scaffold-like composable for implementing a draggable bottom sheet.
 *
 * @param modifier Modifier for the root container.
 * @param bottomSheetState State manager for the draggable bottom sheet.
 * @param includeGrabber Hide the sheet drag handle if not needed.
 * @param sheetWidthLandscapeOverride The fraction of the available width used by the sheet when
 * orientation is landscape.
 * @param bottomSheetContent Composable for the sheet's Content.
 * @param bottomSheetHeader Composable for the sheet's optional Header.
 * @param backgroundContent Composable for the sheet's optional Background.
 * @param anchoredContent A composable that will be rendered and anchored to the top of the sheet.
 * Provides a modifier that follows the sheet's offset, so content rendered using this modifier
 * will sync with the sheet's movements when dragged. Not shown in landscape.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun StandardBottomSheetScaffold(
    modifier: Modifier = Modifier,
    bottomSheetState: HideableBottomSheetState,
    includeGrabber: Boolean = true,
    sheetWidthLandscapeOverride: Float = 0.4f,
    bottomSheetContent: @Composable BoxScope.() -> Unit,
    bottomSheetHeader: (@Composable ColumnScope.() -> Unit)? = null,
    backgroundContent: (@Composable ColumnScope.() -> Unit)? = null,
    anchoredContent: (@Composable BoxScope.(Modifier) -> Unit)? = null,
) {
    // Landscape narrows the sheet to sheetWidthLandscapeOverride and suppresses anchoredContent
    // entirely.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Pixels per dp, used to turn the pixel offset into padding; for example an offset of 600 px
    // at density 3.0 becomes 200.dp.
    val density: Float = LocalDensity.current.density

    // Both heights start at 0, which keeps updateAnchors from running until each has been measured
    // at least once.
    var layoutHeight by remember { mutableIntStateOf(0) }
    var sheetHeight by remember { mutableIntStateOf(0) }
    // Last rounded sheet offset in pixels, written during the sheet's placement below.
    var hiddenContentOffset by remember { mutableIntStateOf(0) }

    // coerceAtLeast keeps the padding from going negative if the offset ever drops below zero, and
    // the animation smooths changes instead of jumping.
    val hiddenContentPadding by animateDpAsState(
        targetValue = ((hiddenContentOffset / density).coerceAtLeast(0f)).dp,
        label = "Hidden content padding animation",
    )

    YellowstoneTheme {
        Box(
            modifier = modifier
                .fillMaxSize()
                .onSizeChanged {
                    // Either size callback may arrive second, so both repeat the same guard and
                    // whichever completes the pair triggers updateAnchors with the layout height.
                    layoutHeight = it.height
                    if (layoutHeight > 0 && sheetHeight > 0) {
                        bottomSheetState.updateAnchors(layoutHeight)
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Emitted first so the sheet and anchored content draw over it.
                backgroundContent?.invoke(this)
            }

            // Corners go square while the state targets the full screen height and round to 16.dp
            // otherwise, over 250 ms.
            val cornerRadius = animateDpAsState(
                targetValue = if (bottomSheetState.isTargetingMaxScreenHeight) 0.dp else 16.dp,
                animationSpec = tween(durationMillis = 250),
                label = "Sheet Corner Radius Animation",
            )

            if (anchoredContent != null && !isLandscape) {
                // Holds a pixel height despite its name.
                var columnHeightDp by remember { mutableStateOf(0) }

                anchoredContent(
                    Modifier
                        .onGloballyPositioned {
                            columnHeightDp = it.size.height
                        }
                        .offset {
                            // Subtracting its own height puts the content's bottom on the sheet's
                            // top edge; a sheet offset of 1200 px and a 150 px height give y =
                            // 1050. The offset lambda is read at placement, so it tracks drags
                            // without recomposing.
                            IntOffset(
                                x = 0,
                                y = bottomSheetState.requireOffset()
                                    .roundToInt() - columnHeightDp,
                            )
                        },
                )
            }

            // The offset comes before background and padding in the chain, so the drawn surface
            // and padding move with the sheet.
            Box(
                modifier = Modifier
                    .fillMaxWidth(if (isLandscape) sheetWidthLandscapeOverride else 1f)
                    .fillMaxHeight()
                    .align(Alignment.BottomStart)
                    .offset {
                        // Besides positioning the sheet, this records the rounded offset as a side
                        // effect, feeding hiddenContentPadding.
                        IntOffset(
                            0,
                            bottomSheetState.requireOffset()
                                .roundToInt()
                                .also { offset ->
                                    hiddenContentOffset = offset
                                },
                        )
                    }
                    .anchoredDraggable(
                        state = bottomSheetState.draggableState,
                        orientation = Orientation.Vertical,
                    )
                    .background(
                        color = YellowstoneTheme.colors.backgroundPrimary,
                        shape = RoundedCornerShape(
                            topStart = cornerRadius.value,
                            topEnd = cornerRadius.value,
                        ),
                    )
                    .padding(
                        top = YellowstoneTheme.spacing.spacing200,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (includeGrabber) {
                        // The handle animates out while the sheet targets the full screen height,
                        // matching the squared corners.
                        AnimatedVisibility(!bottomSheetState.isTargetingMaxScreenHeight) {
                            SheetGrabHandle()
                        }
                    }
                    bottomSheetHeader?.invoke(this)

                    // onSizeChanged sits after the padding modifier, so sheetHeight measures the
                    // content without the animated bottom padding.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(bottom = hiddenContentPadding)
                            .onSizeChanged {
                                sheetHeight = it.height
                                if (layoutHeight > 0 && sheetHeight > 0) {
                                    bottomSheetState.updateAnchors(layoutHeight)
                                }
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        bottomSheetContent()
                    }
                }
            }
        }
    }
}

/**
 * Draws a 4 by 32 dp pill-shaped handle; the vertical padding comes after the fixed height, so it
 * falls inside the 4 dp box and does not enlarge the handle.
 */
@Composable
internal fun SheetGrabHandle(modifier: Modifier = Modifier) {
    Box(
        modifier
            .height(4.dp)
            .width(32.dp)
            .background(
                color = YellowstoneTheme.colors.surfaceTertiary,
                shape = RoundedCornerShape(100.dp),
            )
            .padding(vertical = YellowstoneTheme.spacing.spacing200),
    )
}
