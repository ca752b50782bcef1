package com.galrotra.yellowstone.ui.components.sheet.support

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.saveable.Saver

public class YSBottomSheetState(
    initialValue: YSBottomSheetHeight,
    public val detentMapper: (YSBottomSheetHeight) -> Float,
    private val animationSpec: AnimationSpec<Float>,
    private val confirmValueChange: (YSBottomSheetHeight) -> Boolean
) {

    /**
     * Drags settle by the default positional and velocity thresholds, and flings decay
     * exponentially before snapping with animationSpec.
     */
    public val draggableState: AnchoredDraggableState<YSBottomSheetHeight> =
        AnchoredDraggableState(
            initialValue = initialValue,
            positionalThreshold = YSBottomSheetDefaults.positionalThreshold,
            velocityThreshold = YSBottomSheetDefaults.velocityThreshold,
            snapAnimationSpec = animationSpec,
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = confirmValueChange
        )

    /**
     * Current height of the bottom sheet.
     */
    public val currentValue: YSBottomSheetHeight
        get() = draggableState.currentValue

    /**
     * Target interaction state of the bottom sheet.
     */
    public val targetValue: YSBottomSheetHeight
        get() = draggableState.targetValue

    /**
     * Is the target value of the sheet at max height
     */
    public fun isTargetingMaxScreenHeight(): Boolean =
        detentMapper(targetValue) == 1f

    /**
     * Is the bottom sheet currently at a full screen state
     */
    public fun isFullScreen(): Boolean =
        detentMapper(currentValue).run {
            // Any height whose fraction is at or above that of Full also counts as full screen.
            this >= detentMapper(YSBottomSheetHeight.Full)
        }

    /**
     * Is the bottom sheet currently anchored at half state
     */
    public fun isHalfExpanded(): Boolean =
        currentValue == YSBottomSheetHeight.Mid

    /**
     * Is the bottom sheet currently hidden
     */
    public fun isHidden(): Boolean =
        currentValue == YSBottomSheetHeight.Hidden

    /**
     * Anchors start empty, so this is false until anchors are set, and show() then targets Full.
     */
    private val hasHalfExpandedState: Boolean
        get() =
            draggableState.anchors.hasAnchorFor(YSBottomSheetHeight.Mid)

    private suspend fun animateTo(
        targetValue: YSBottomSheetHeight
    ) {
        draggableState.animateTo(targetValue)
    }

    /**
     * Show the bottom sheet. If the sheet has a mid point, this will
     * animate to the mid point. Otherwise, this will animate the bottom sheet
     * to full size
     */
    public suspend fun show() {
        val target =
            if (hasHalfExpandedState) {
                YSBottomSheetHeight.Mid
            } else {
                YSBottomSheetHeight.Full
            }

        animateTo(target)
    }

    /**
     * Animate the bottom sheet to full size.
     */
    public suspend fun expand() {
        // Does nothing while Full has no anchor, such as before updateAnchors has run.
        if (draggableState.anchors.hasAnchorFor(YSBottomSheetHeight.Full)) {
            animateTo(YSBottomSheetHeight.Full)
        }
    }

    /**
     * Animate the bottom sheet to half size.
     */
    public suspend fun halfExpand() {
        if (draggableState.anchors.hasAnchorFor(YSBottomSheetHeight.Mid)) {
            animateTo(YSBottomSheetHeight.Mid)
        }
    }

    /**
     * Animate the bottom sheet to hidden.
     */
    public suspend fun hide() {
        // Unlike expand and halfExpand, hide and peek do not check for an anchor first.
        animateTo(YSBottomSheetHeight.Hidden)
    }

    /**
     * Animate the bottom sheet to peek height.
     */
    public suspend fun peek() {
        animateTo(YSBottomSheetHeight.Min)
    }

    /**
     * Throws while the offset is not yet known, which is the case before any anchors exist.
     */
    public fun requireOffset(): Float {
        return draggableState.requireOffset()
    }

    /**
     * Update drag anchors based on the given layout height.
     */
    public fun updateAnchors(
        layoutHeight: Int
    ) {
        // With a layoutHeight of 1000, a height mapped to 0.5 anchors at offset 500, one mapped to
        // 1 at 0 and one mapped to 0 at 1000.
        val newAnchors = DraggableAnchors {
            // Offsets are measured from the top, so each height sits below the top by the part of the layout it leaves uncovered
            YSBottomSheetHeight.entries.forEach { height ->
                height at layoutHeight - layoutHeight * detentMapper(height)
            }
        }

        draggableState.updateAnchors(newAnchors)
    }

    /**
     * Only the current height is saved, so a restored state starts without anchors and needs
     * updateAnchors again before it can drag or animate.
     */
    public companion object {
        /**
         * The default [Saver] implementation for [YSBottomSheetState].
         */
        public fun Saver(
            confirmValueChange: (YSBottomSheetHeight) -> Boolean,
            animationSpec: AnimationSpec<Float>,
            detentMapper: (YSBottomSheetHeight) -> Float
        ): Saver<YSBottomSheetState, YSBottomSheetHeight> = Saver(
            save = { it.currentValue },
            restore = { YSBottomSheetState(it, detentMapper, animationSpec, confirmValueChange) }
        )
    }
}
