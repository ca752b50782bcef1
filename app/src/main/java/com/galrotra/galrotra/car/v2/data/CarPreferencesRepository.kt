package com.galrotra.galrotra.car.v2.data

import com.galrotra.common.data.dtos.CarUserPreferencesDto
import kotlinx.coroutines.flow.Flow

/**
 * Reads and stores the car app's map preferences.
 */
interface CarPreferencesRepository {
    val preferences: Flow<CarUserPreferencesDto>

    suspend fun savePreferences(preferences: CarUserPreferencesDto)
}
