/*
 * Shares search-this-area state on the given scope: a request event stream and a button visibility
 * flag.
 */
package com.galrotra.galrotra.searchthisarea

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchThisAreaButtonService(
    private val scope: CoroutineScope,
) {
    /**
     * Has no replay or buffer, so requests emitted while nothing collects are dropped.
     */
    private val _staRequested = MutableSharedFlow<Unit>()
    val staRequested = _staRequested.asSharedFlow()

    private val _staVisible = MutableStateFlow(false)
    val staVisible: StateFlow<Boolean> = _staVisible.asStateFlow()

    /**
     * Hides the button only after the request event has been emitted.
     */
    fun searchThisAreaRequested() = scope.launch {
        _staRequested.emit(Unit)
        _staVisible.emit(false)
    }

    fun showSTA(show: Boolean) =
        scope.launch {
            _staVisible.emit(show)
        }
}
