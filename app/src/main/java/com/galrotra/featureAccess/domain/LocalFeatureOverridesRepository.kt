package com.galrotra.featureAccess.domain

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The local feature overrides kept on this device, one strategy name per override id in the
 * shared preferences [PREFERENCES_NAME]. An id with no stored override defers to its gate.
 */
class LocalFeatureOverridesRepository(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getLocalOverrideStrategy(localOverrideId: String): Flow<LocalFeatureOverrideStrategy> = flow {
        val stored = preferences.getString(localOverrideId, null)
        emit(LocalFeatureOverrideStrategy.entries.firstOrNull { it.name == stored } ?: LocalFeatureOverrideStrategy.DEFER)
    }

    companion object {
        const val PREFERENCES_NAME = "local_feature_overrides"
    }
}
