/*
 * Turns download-size loading states into colors, TertiaryRed for ERROR and white for any other
 * state, and emits them to the wrapped collector.
 */
package com.galrotra.ui.widget.offlinemaps

import androidx.compose.ui.graphics.Color
import com.galrotra.ui.compose.theme.TertiaryRed
import kotlinx.coroutines.flow.FlowCollector

class DownloadSizeColorCollector<T>(private val collector: FlowCollector<Color>) : FlowCollector<T> {
    /**
     * Each value must be a DownloadSizeLoadingState, or the cast throws.
     */
    override suspend fun emit(value: T) = collector.emit(
        if (value as DownloadSizeLoadingState == DownloadSizeLoadingState.ERROR)
            TertiaryRed
        else
            Color.White
    )
}
