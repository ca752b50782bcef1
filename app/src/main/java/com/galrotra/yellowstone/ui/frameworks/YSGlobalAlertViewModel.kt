package com.galrotra.yellowstone.ui.frameworks

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import java.util.PriorityQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The queue of alerts that [YSGlobalAlertFramework] shows one at a time: the alert of the highest
 * priority first, and among equal priorities the one called first.
 */
class YSGlobalAlertViewModel : ViewModel() {

    private val queue = PriorityQueue(
        compareByDescending<YSTopAlertState> { it.priority }.thenBy { it.orderCalled }
    )
    private var callCount = 0L

    private val _topAlertUiState = MutableStateFlow<YSTopAlertState?>(null)

    /** The alert at the head of the queue, or null when the queue is empty. */
    val topAlertUiState: StateFlow<YSTopAlertState?> = _topAlertUiState.asStateFlow()

    /** Held by the framework while it shows the top alert and takes it off the queue. */
    val renderMutex = Mutex()

    /** Queues an alert shown for [duration] milliseconds once it reaches the head of the queue. */
    fun showAlert(priority: Int, duration: Long, alertContent: @Composable () -> Unit) {
        synchronized(queue) {
            queue.add(YSTopAlertState(priority, callCount++, duration, alertContent))
            _topAlertUiState.value = queue.peek()
        }
    }

    /** Takes the alert at the head of the queue off it; the next one becomes the top alert. */
    fun dequeueTopAlert() {
        synchronized(queue) {
            queue.poll()
            _topAlertUiState.value = queue.peek()
        }
    }

    data class YSTopAlertState(
        val priority: Int,
        val orderCalled: Long,
        val duration: Long,
        val alertContent: (@Composable () -> Unit)?,
    )
}
