package com.galrotra.yellowstone.ui.components.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.runtime.saveable.Saver

/**
 * Wraps an AnchoredDraggableState whose anchors come from detentMapper fractions of the layout
 * height; anchors stay empty until updateAnchors runs.
 */
class HideableBottomSheetState @OptIn(ExperimentalFoundationApi::class) constructor(
    initialValue: StandardBottomSheetHeight,
    val detentMapper: (StandardBottomSheetHeight) -> Float,
    private val animationSpec: AnimationSpec<Float>,
    private val confirmValueChange: (StandardBottomSheetHeight) -> Boolean
) {
    @OptIn(ExperimentalFoundationApi::class)
    val draggableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = HideableBottomSheetDefaults.positionalThreshold,
        velocityThreshold = HideableBottomSheetDefaults.velocityThreshold,
        snapAnimationSpec = animationSpec,
        decayAnimationSpec = exponentialDecay(),
        confirmValueChange = confirmValueChange
    )

    /** The current height of the bottom sheet. */
    @OptIn(ExperimentalFoundationApi::class)
    val currentValue: StandardBottomSheetHeight get() = draggableState.currentValue

    /**
     * The height the bottom sheet is moving towards.
     */
    @OptIn(ExperimentalFoundationApi::class)
    val targetValue: StandardBottomSheetHeight get() = draggableState.targetValue

    val isTargetingMaxScreenHeight: Boolean
        get() {
        // True only when the mapper returns exactly 1f for the target, so any detent mapped to the
        // full layout height counts, not just Full.
        return detentMapper(targetValue) == 1f
    }

    /**
     * True if the bottom sheet is at [StandardBottomSheetHeight.Mid].
     */
    val isHalfExpanded: Boolean
        get() {
        return currentValue == StandardBottomSheetHeight.Mid
    }

    /**
     * True if the bottom sheet state is hidden
     */
    val isHidden: Boolean get() = currentValue == StandardBottomSheetHeight.Hidden

    @OptIn(ExperimentalFoundationApi::class)
    private val hasHalfExpandedState: Boolean
        get() {
        return draggableState
            .anchors
            .hasAnchorFor(StandardBottomSheetHeight.Mid)
    }

    /**
     * Intended to show the sheet at [StandardBottomSheetHeight.Mid] detent.
     * If unavailable, show the sheet at [StandardBottomSheetHeight.Full] detent.
     */
    suspend fun show() {
        // Falls back to Full when no Mid anchor exists, for instance before updateAnchors has been
        // called.
        val targetValue = if (hasHalfExpandedState) {
            StandardBottomSheetHeight.Mid
        } else {
            StandardBottomSheetHeight.Full
        }
       animateTo(targetValue)
    }

    /**
     * Expand the bottom sheet.
     */
    suspend fun expand() {
        // Without a Full anchor this returns without moving the sheet.
        if (draggableState.anchors.hasAnchorFor(StandardBottomSheetHeight.Full)) {
            animateTo(StandardBottomSheetHeight.Full)
        }
    }

    /**
     * Half-expand the bottom sheet.
     */
    suspend fun halfExpand() {
        if (draggableState.anchors.hasAnchorFor(StandardBottomSheetHeight.Mid)) {
            animateTo(StandardBottomSheetHeight.Mid)
        }
    }

    /**
     * Hide the bottom sheet.
     */
    suspend fun hide() {
        animateTo(StandardBottomSheetHeight.Hidden)
    }

    /**
     * Peek for the bottom sheet.
     */
    suspend fun peek() {
        animateTo(StandardBottomSheetHeight.Min)
    }

    /**
     * The current position (in pixels) of the bottom sheet; throws if it is not yet known.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun requireOffset(): Float {
        return draggableState.requireOffset()
    }

    /**
     * Animate to a [targetValue] with the given [velocity].
     */
    @OptIn(ExperimentalFoundationApi::class)
    private suspend fun animateTo(
        targetValue: StandardBottomSheetHeight,
        velocity: Float = draggableState.lastVelocity
    ) {
        // Defaults to the velocity of the last drag, so the animation starts from that speed.
        draggableState.animateToWithDecay(
            targetValue = targetValue,
            velocity = velocity
        )
    }

    /**
     * Converts each detent fraction into a pixel offset from the top. With layoutHeight 1000, a
     * fraction of 0.25 gives 750, 1f gives 0 and 0f gives 1000.
     */
    fun updateAnchors(layoutHeight: Int) {
        val sheetHeight = layoutHeight.toFloat()

        draggableState.updateAnchors(
            DraggableAnchors {
                for (position in StandardBottomSheetHeight.values())
                    // anchors to be based on the top of the screen (lower value is higher on screen)
                    position at sheetHeight - (detentMapper(position) * sheetHeight)
            }
        )
    }

    /**
     * Only currentValue is saved; the callbacks and spec must be passed again, and anchors must be
     * rebuilt with updateAnchors after restore.
     */
    companion object {
        @OptIn(ExperimentalFoundationApi::class)
        fun Saver(
            confirmValueChange: (StandardBottomSheetHeight) -> Boolean,
            animationSpec: AnimationSpec<Float>,
            detentMapper: (StandardBottomSheetHeight) -> Float
        ) = Saver<HideableBottomSheetState, StandardBottomSheetHeight>(
            save = {
                it.currentValue
            },
            restore = { saved ->
                HideableBottomSheetState(
                    initialValue = saved,
                    detentMapper = detentMapper,
                    animationSpec = animationSpec,
                    confirmValueChange = confirmValueChange
                )
            },
        )
    }
}
