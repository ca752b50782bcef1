package com.galrotra.yellowstone.ui.components.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * A sheet over [background] that the user drags between the heights of [sheetState]; its body
 * takes [sheetPeekRatio] of the screen's height. With [closeButtonEnabled] a close button hides it;
 * without [isDraggable] it stays at its height. [sheetShadowElevation] is its shadow, in dp.
 */
@Composable
fun YSBottomSheetScaffold(
    modifier: Modifier = Modifier,
    sheetState: YSBottomSheetState,
    closeButtonEnabled: Boolean = false,
    sheetPeekRatio: Float = 1f,
    isDraggable: Boolean = true,
    sheetShadowElevation: Float = 0f,
    background: @Composable () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    val sheetShape = RoundedCornerShape(topStart = YellowstoneTheme.spacing.spacing200, topEnd = YellowstoneTheme.spacing.spacing200)
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { sheetState.updateAnchors(it.height) },
    ) {
        background()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(sheetPeekRatio)
                .offset { IntOffset(0, sheetState.draggableState.offset.takeIf { !it.isNaN() }?.roundToInt() ?: 0) }
                .anchoredDraggable(sheetState.draggableState, Orientation.Vertical, enabled = isDraggable)
                .shadow(sheetShadowElevation.dp, sheetShape)
                .background(
                    YellowstoneTheme.colors.backgroundPrimary,
                    sheetShape,
                )
                .padding(top = YellowstoneTheme.spacing.spacing200),
        ) {
            Column(modifier = Modifier.fillMaxSize(), content = sheetContent)
            if (closeButtonEnabled) {
                IconButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = { scope.launch { sheetState.hide() } },
                ) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(android.R.string.cancel), tint = YellowstoneTheme.colors.iconPrimary)
                }
            }
        }
    }
}
