package com.galrotra.locationsharing.domain.usecases

import com.galrotra.common.data.local.PreferencesDataSource
import kotlinx.coroutines.flow.firstOrNull

/** How many location sharing sessions the user has closed, kept in the settings. */
class SessionCountUseCase(private val preferences: PreferencesDataSource) {
    suspend fun increment() {
        preferences.editIntPreference(KEY, count() + 1)
    }

    suspend fun isFirstSession(): Boolean = count() <= 1

    private suspend fun count(): Int = preferences.fetchIntPreference(KEY).firstOrNull() ?: 0

    private companion object {
        const val KEY = "LS_SESSION_COUNT_KEY"
    }
}
