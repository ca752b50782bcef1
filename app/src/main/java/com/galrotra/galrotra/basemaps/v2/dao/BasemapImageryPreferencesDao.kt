package com.galrotra.galrotra.basemaps.v2.dao

import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.map.MapMode
import kotlinx.coroutines.flow.Flow

/**
 * The imagery the user chose for the basemap, kept per map mode.
 */
interface BasemapImageryPreferencesDao {
    suspend fun saveSelectedImagery(basemapImageryPreference: BasemapImageryPreference, mapMode: MapMode)

    fun fetchSelectedImagery(mapMode: MapMode): Flow<BasemapImageryPreference>

    suspend fun reset()
}
