/*
 * Keeps the car's basemap type and map view in a private shared preferences file and mirrors them
 * in a state flow. The flow's first value is read from the file once, at construction. Each save
 * writes both names to the file and then replaces the flow's value, so collectors see the new
 * preferences without the file being read again.
 */
package com.galrotra.galrotra.car.v2.data

import android.content.Context
import com.galrotra.common.data.dtos.BasemapType
import com.galrotra.common.data.dtos.CarUserPreferencesDto
import com.galrotra.common.data.dtos.MapView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The car app's map preferences, kept in the app's own preferences file.
 */
class CarPreferencesRepositoryImpl(context: Context) : CarPreferencesRepository {
    private val preferencesFile = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A stored name that is missing, or that matches no enum entry, falls back to TOPO for the map
     * type and TOP_DOWN for the view.
     */
    private val _preferences = MutableStateFlow(
        CarUserPreferencesDto(
            mapType = preferencesFile.getString(KEY_MAP_TYPE, null)
                ?.let { name -> BasemapType.entries.firstOrNull { it.name == name } } ?: BasemapType.TOPO,
            mapView = preferencesFile.getString(KEY_MAP_VIEW, null)
                ?.let { name -> MapView.entries.firstOrNull { it.name == name } } ?: MapView.TOP_DOWN,
        ),
    )

    override val preferences: StateFlow<CarUserPreferencesDto> = _preferences.asStateFlow()

    override suspend fun savePreferences(preferences: CarUserPreferencesDto) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the flow changes before the disk write has finished.
        preferencesFile.edit()
            .putString(KEY_MAP_TYPE, preferences.mapType.name)
            .putString(KEY_MAP_VIEW, preferences.mapView.name)
            .apply()
        _preferences.value = preferences
    }

    private companion object {
        const val PREFERENCES_NAME = "car_preferences"
        const val KEY_MAP_TYPE = "map_type"
        const val KEY_MAP_VIEW = "map_view"
    }
}
