package com.galrotra.common.utils

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/**
 * Passes a value on only once the flow has been quiet for [timeoutMillis], so a burst of changes
 * gives its last value alone.
 */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounceUntilQuiescent(timeoutMillis: Long): Flow<T> = debounce(timeoutMillis)
