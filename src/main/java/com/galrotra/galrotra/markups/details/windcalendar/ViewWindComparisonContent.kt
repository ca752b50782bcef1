package com.galrotra.galrotra.markups.details.windcalendar

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope

// Coroutine body that puts the wind comparison screen into this view once launched.
internal fun ComposeView.setViewWindComparisonContent(): suspend CoroutineScope.() -> Unit = {
    setContent {
        // Takes no arguments; each launch replaces whatever content the view held before.
        ViewWindComparisonScreen()
    }
}
