package com.galrotra.galrotra.account.profile

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The user's profile on this device: the activities chosen in the activity selector and the
 * features chosen on each onboarding selector page (kept in the "profile" preferences), and the
 * profile photo's file.
 */
class ProfileRepository(private val context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val _selectedActivities = MutableStateFlow(preferences.getStringSet(KEY_SELECTED_ACTIVITIES, emptySet()).orEmpty().toList())
    val selectedActivities: StateFlow<List<String>> = _selectedActivities.asStateFlow()

    fun saveUserSelections(analyticsId: String, selectedFeatureIds: Set<String>) {
        preferences.edit().putStringSet(KEY_SELECTIONS_PREFIX + analyticsId, selectedFeatureIds).apply()
    }

    fun deleteProfilePhoto() {
        File(context.filesDir, PROFILE_PHOTO_FILE).delete()
    }

    companion object {
        const val PREFERENCES_NAME = "profile"
        const val PROFILE_PHOTO_FILE = "profile_photo.jpg"
        const val KEY_SELECTED_ACTIVITIES = "selected_activities"
        const val KEY_SELECTIONS_PREFIX = "selections_"
    }
}
