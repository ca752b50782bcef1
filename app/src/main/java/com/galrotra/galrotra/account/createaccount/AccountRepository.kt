package com.galrotra.galrotra.account.createaccount

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The signed-in account's own steps on this device: the welcome screen shows once, after the
 * first onboarding; that it was shown is kept in [preferences].
 */
class AccountRepository(private val preferences: SharedPreferences) {
    private val _showWelcomeScreen = MutableStateFlow(false)
    val showWelcomeScreen: StateFlow<Boolean> = _showWelcomeScreen.asStateFlow()

    suspend fun maybeShowWelcomeScreen() {
        if (!preferences.getBoolean(KEY_WELCOME_SCREEN_SHOWN, false)) {
            preferences.edit().putBoolean(KEY_WELCOME_SCREEN_SHOWN, true).apply()
            _showWelcomeScreen.value = true
        }
    }

    companion object {
        const val KEY_WELCOME_SCREEN_SHOWN = "welcome_screen_shown"
    }
}
