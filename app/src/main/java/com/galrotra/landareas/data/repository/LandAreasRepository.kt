package com.galrotra.landareas.data.repository

import com.galrotra.landareas.domain.model.LandArea
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * The user's land areas kept on the device. The land area service that loads them is not in this
 * program, so the list starts empty.
 */
class LandAreasRepository {
    private val _landAreas = MutableStateFlow<List<LandArea>>(emptyList())
    val landAreas: StateFlow<List<LandArea>> = _landAreas.asStateFlow()

    /** Every land area kept, as the list changes. */
    fun getAllLandAreas(): Flow<List<LandArea>> = landAreas

    /** The kept land area with this id, as it changes; null while none is kept under it. */
    fun fetchLandAreaLocally(landAreaUUID: String): Flow<LandArea?> =
        landAreas.map { areas -> areas.firstOrNull { it.ulid == landAreaUUID } }

    /**
     * The land area a share holds. It comes from the land area service, which is not in this
     * program, so none is found.
     */
    fun fetchLandAreaByShareId(shareId: String): Flow<LandArea> = emptyFlow()

    /**
     * Brings the kept land areas in line with the land area service. The service is not in this
     * program, so the land areas kept stay as they are.
     */
    suspend fun syncLandAreas() = Unit

    /** Drops every land area kept, as after the user signs out. */
    suspend fun performPurge() {
        _landAreas.value = emptyList()
    }
}
