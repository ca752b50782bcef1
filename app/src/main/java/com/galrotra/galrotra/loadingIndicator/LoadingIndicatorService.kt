package com.galrotra.galrotra.loadingIndicator

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Where a piece of loading started. */
enum class LoadingOrigin { MARKUP_ACTION_ORIGIN }

/**
 * Counts the loads under way; [isLoading] is true while any has started and not stopped.
 */
@Singleton
class LoadingIndicatorService @Inject constructor() {
    private val running = MutableStateFlow(0)
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    @Synchronized
    fun loadingStarted(origin: LoadingOrigin) {
        running.value += 1
        _isLoading.value = true
    }

    @Synchronized
    fun loadingStopped() {
        running.value = (running.value - 1).coerceAtLeast(0)
        _isLoading.value = running.value > 0
    }
}
