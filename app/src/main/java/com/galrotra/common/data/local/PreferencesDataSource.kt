package com.galrotra.common.data.local

import com.galrotra.common.data.dtos.UserPreferencesDto
import kotlinx.coroutines.flow.Flow

/**
 * The app's stored settings, by key: each fetch is a flow of the stored value (null while none is
 * stored) that emits again whenever the value changes; each edit stores a value.
 */
interface PreferencesDataSource {
    fun fetchStringPreference(key: String): Flow<String?>
    suspend fun editStringPreference(key: String, value: String)

    fun fetchBooleanPreference(key: String): Flow<Boolean?>
    suspend fun editBooleanPreference(key: String, value: Boolean)

    fun fetchIntPreference(key: String): Flow<Int?>
    suspend fun editIntPreference(key: String, value: Int)

    fun fetchLongPreference(key: String): Flow<Long?>
    suspend fun editLongPreference(key: String, value: Long)

    fun fetchStringSetPreference(key: String): Flow<Set<String>?>
    suspend fun editStringSetPreference(key: String, value: Set<String>)

    /** The user's preferences (the defaults while none are stored), again after each update. */
    fun fetchUserPreferences(): Flow<UserPreferencesDto>
    suspend fun updateUserPreferences(userPreferences: UserPreferencesDto)
}
