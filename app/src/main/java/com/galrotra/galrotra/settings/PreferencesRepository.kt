package com.galrotra.galrotra.settings

import android.content.Context
import android.preference.PreferenceManager
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource

/**
 * The settings that belong to the signed-in user: the login token in the app's settings and the
 * viewer that sign-in stored.
 */
class PreferencesRepository(
    private val context: Context,
    private val viewerRepository: ViewerRepository,
) {
    /**
     * Forgets the user who signed out; with [resetAppToFirstRunStatus], every setting goes back
     * to its state at the app's first run. With [commit] the changes are written before this
     * returns, else in the background.
     */
    fun userLoggedOut(resetAppToFirstRunStatus: Boolean, commit: Boolean) {
        @Suppress("DEPRECATION")
        val settings = PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            if (resetAppToFirstRunStatus) clear() else remove(PreferencesDatasource.LOGIN_TOKEN_KEY)
        }
        val viewer = context.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear()
        listOf(settings, viewer).forEach { if (commit) it.commit() else it.apply() }
        viewerRepository.forceReloadNow()
    }
}
