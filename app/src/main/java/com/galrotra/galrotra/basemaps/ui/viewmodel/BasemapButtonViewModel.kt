/*
 * Keeps a state flow in step with the basemap saved in the default shared preferences. A listener
 * re-reads the setting whenever that key changes.
 */
package com.galrotra.galrotra.basemaps.ui.viewmodel

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import com.galrotra.galrotra.basemaps.ui.BasemapButtonUiState
import com.galrotra.galrotra.utils.AppConstants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The map's basemap button: the basemap the user chose, as saved in the settings. */
@Suppress("DEPRECATION")
class BasemapButtonViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Seeded from the saved setting at construction, so the first collector sees the current
     * basemap.
     */
    private val _basemapButtonState = MutableStateFlow(currentState())
    val basemapButtonState: StateFlow<BasemapButtonUiState> = _basemapButtonState.asStateFlow()

    /**
     * Kept in a field because SharedPreferences holds listeners only weakly. Changes to other
     * keys, or a null key, leave the state untouched.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == AppConstants.BASEMAP_PREFERENCE) _basemapButtonState.value = currentState()
    }

    /**
     * Runs after the fields above are initialised; moved above the listener field, it would
     * register a null listener.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    private fun currentState() = BasemapButtonUiState.of(AppConstants.BasemapInfo.fromSharedPreferences(getApplication()))

    /**
     * Unregistering stops the preferences from calling into a cleared view model.
     */
    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
