package com.galrotra.galrotra.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user's content picked out on the map: the ids of the routes highlighted there. */
class FeatureContentSelectionRepository {
    private val _highlightedRouteIDs = MutableStateFlow<Set<String>>(emptySet())
    val highlightedRouteIDs: StateFlow<Set<String>> = _highlightedRouteIDs.asStateFlow()
}
