package com.galrotra.landareas.data.repository

import com.galrotra.landareas.domain.model.LandArea
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The user's land areas kept on the device. The land area service that loads them is not in this
 * program, so the list starts empty.
 */
class LandAreasRepository {
    private val _landAreas = MutableStateFlow<List<LandArea>>(emptyList())
    val landAreas: StateFlow<List<LandArea>> = _landAreas.asStateFlow()

    /** Drops every land area kept, as after the user signs out. */
    suspend fun performPurge() {
        _landAreas.value = emptyList()
    }
}
