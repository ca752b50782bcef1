package com.galrotra.galrotra.routing.routebuilder

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The route builder: the route being built and whether the builder is open. */
class RouteBuilderViewModel : ViewModel() {
    private val _state = MutableStateFlow(RouteBuilderState())
    internal val state: StateFlow<RouteBuilderState> = _state.asStateFlow()
}
