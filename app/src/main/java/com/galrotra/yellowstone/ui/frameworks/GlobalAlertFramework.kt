/*
 * Shows one global alert at a time, pinned to the top of the screen. The function collects the
 * view model's top alert and keeps it visible for its duration. It then asks the view model to
 * dequeue it. Each new value of topAlertUiState restarts that effect, and AnimatedContent swaps
 * alerts with the transition from topAlertAnimationSpec.
 */
package com.galrotra.yellowstone.ui.frameworks

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.yellowstone.ui.theme.spacing.LocalSpacing
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

@Composable
fun YSGlobalAlertFramework(
    modifier: Modifier = Modifier,
    globalAlertViewModel: YSGlobalAlertViewModel,
) {
    val topAlertState by globalAlertViewModel.topAlertUiState.collectAsStateWithLifecycle()

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(LocalSpacing.current.spacing200),
        contentAlignment = Alignment.TopStart,
    ) {
        // Keeps the current top alert on screen for its duration, then removes it from the queue.
        LaunchedEffect(topAlertState) {
            // The view model's renderMutex is held across both the wait and the dequeue, so
            // nothing else holding that lock can interleave with them.
            globalAlertViewModel.renderMutex.withLock {
                // A null state means no alert, so nothing waits or dequeues.
                topAlertState?.let { alert ->
                    delay(alert.duration)
                    // If the state changes during the delay, the effect is cancelled before
                    // reaching this call.
                    globalAlertViewModel.dequeueTopAlert()
                }
            }
        }

        AnimatedContent(
            targetState = topAlertState,
            transitionSpec = { topAlertAnimationSpec() },
            label = "Top Alert Animation",
            content = lambda1,
        )
    }
}

/**
 * The incoming alert fades in at once, and its slide up from one full height below starts after
 * 250 ms; the outgoing one slides out and fades meanwhile.
 */
private fun topAlertAnimationSpec(): ContentTransform =
    (fadeIn() + slideInVertically(animationSpec = tween(delayMillis = 250)) { fullHeight ->
        fullHeight
    }) togetherWith (slideOutVertically() + fadeOut())
