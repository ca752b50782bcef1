package com.galrotra.yellowstone.ui.components.sheet.support

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * A [YSBottomSheetState] that starts at [initialValue] and keeps its height across recreation.
 * [detentMapper] gives the part of the layout each height covers; [confirmValueChange] may refuse
 * a change.
 */
@Composable
fun rememberYSBottomSheetState(
    initialValue: YSBottomSheetHeight,
    detentMapper: (YSBottomSheetHeight) -> Float = ::defaultDetent,
    animationSpec: AnimationSpec<Float> = tween(),
    confirmValueChange: (YSBottomSheetHeight) -> Boolean = { true },
): YSBottomSheetState = rememberSaveable(
    saver = YSBottomSheetState.Saver(confirmValueChange, animationSpec, detentMapper),
) {
    YSBottomSheetState(initialValue, detentMapper, animationSpec, confirmValueChange)
}

private fun defaultDetent(height: YSBottomSheetHeight): Float = when (height) {
    YSBottomSheetHeight.Hidden -> 0f
    YSBottomSheetHeight.Min -> 0.2f
    YSBottomSheetHeight.Mid -> 0.5f
    YSBottomSheetHeight.Full -> 1f
}
