package com.galrotra.yellowstone.ui.components.sheet.support

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/** The part of the layout's height that each sheet height covers: none hidden, a quarter at its least, half, all. */
val defaultYSBottomSheetDetents: (YSBottomSheetHeight) -> Float = { height ->
    when (height) {
        YSBottomSheetHeight.Hidden -> 0f
        YSBottomSheetHeight.Min -> 0.25f
        YSBottomSheetHeight.Mid -> 0.5f
        YSBottomSheetHeight.Full -> 1f
    }
}

/** A sheet's state, kept across recomposition and saved with the screen, starting at [initialHeight]. */
@Composable
fun rememberYSBottomSheetState(
    initialHeight: YSBottomSheetHeight = YSBottomSheetHeight.Mid,
    detentMapper: (YSBottomSheetHeight) -> Float = defaultYSBottomSheetDetents,
    animationSpec: AnimationSpec<Float> = spring(),
    confirmValueChange: (YSBottomSheetHeight) -> Boolean = { true },
): YSBottomSheetState = rememberSaveable(
    saver = YSBottomSheetState.Saver(confirmValueChange, animationSpec, detentMapper),
) {
    YSBottomSheetState(initialHeight, detentMapper, animationSpec, confirmValueChange)
}
