/*
 * Stores the chosen basemap imagery for each map mode as a string preference keyed by that mode,
 * and reads it back as a flow of enum values. Writes and reads run on the injected dispatcher. Any
 * stored text that does not match a constant falls back to a default that depends on the mode.
 * reset writes an empty string for every mode, so later reads yield that fallback.
 */
package com.galrotra.galrotra.basemaps.v2.dao

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.map.MapMode
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class BasemapImageryPreferencesDaoImpl(private val preferencesDataSource: PreferencesDataSource, private val ioDispatcher: CoroutineDispatcher) :
    BasemapImageryPreferencesDao {

    override suspend fun saveSelectedImagery(
        basemapImageryPreference: BasemapImageryPreference,
        mapMode: MapMode
    ){
        withContext(ioDispatcher) {
            // Stores the enum constant's name rather than its lmsLayerId, so valueOf in
            // fetchSelectedImagery can map it back.
            preferencesDataSource.editStringPreference(mapMode.toPreferenceKey(), basemapImageryPreference.name)
        }
    }

    override fun fetchSelectedImagery(mapMode: MapMode): Flow<BasemapImageryPreference> {
        return preferencesDataSource.fetchStringPreference(mapMode.toPreferenceKey()).map {
            try {
                // A stored "LIDAR" maps to LIDAR, while a missing (null) value becomes "" and
                // makes valueOf throw, which lands in the catch.
                BasemapImageryPreference.valueOf(it ?: "")
            } catch (e: IllegalArgumentException) {
                // Unknown or empty stored value: fall back to the mode's default imagery
                if (mapMode == MapMode.SNOW) {
                    BasemapImageryPreference.WINTER_AERIAL
                } else {
                    BasemapImageryPreference.DEFAULT
                }
            }
        }.flowOn(ioDispatcher)
    }

    override suspend fun reset() {
        // Covers every MapMode entry, so no mode keeps an old selection after a reset.
        MapMode.entries.forEach { mapMode ->
            preferencesDataSource.editStringPreference(mapMode.toPreferenceKey(), "")
        }
    }
}
