package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPolygon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the map shows now, for the screens that work on the visible area: its extent, null with no map. */
object MapStateRepository {
    private val _extent = MutableStateFlow<ONXPolygon?>(null)
    val extent: StateFlow<ONXPolygon?> = _extent.asStateFlow()

    fun updateExtent(extent: ONXPolygon?) {
        _extent.value = extent
    }
}
