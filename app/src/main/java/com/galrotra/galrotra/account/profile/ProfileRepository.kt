package com.galrotra.galrotra.account.profile

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The user's profile choices on this device, kept in [preferences]: the activities chosen in the
 * activity selector and the features chosen on each onboarding selector page.
 */
class ProfileRepository(private val preferences: SharedPreferences) {
    private val _selectedActivities = MutableStateFlow(preferences.getStringSet(KEY_SELECTED_ACTIVITIES, emptySet()).orEmpty().toList())
    val selectedActivities: StateFlow<List<String>> = _selectedActivities.asStateFlow()

    fun saveUserSelections(analyticsId: String, selectedFeatureIds: Set<String>) {
        preferences.edit().putStringSet(KEY_SELECTIONS_PREFIX + analyticsId, selectedFeatureIds).apply()
    }

    companion object {
        const val KEY_SELECTED_ACTIVITIES = "selected_activities"
        const val KEY_SELECTIONS_PREFIX = "selections_"
    }
}
