package com.galrotra.galrotra.account.createaccount

import android.content.SharedPreferences
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.galrotra.galrotra.people.OtherAccountInfo
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The signed-in account's own steps on this device: the welcome screen shows once, after the
 * first onboarding (that it was shown is kept in [preferences]); and its data in the main
 * database, dropped when it signs out.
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

    /** Drops the account's content from the main database: markups, photos, their pending operations, folders, and the other accounts they named. */
    fun clearDbUserData() {
        listOf(
            PhotoOperationJoin::class.java, PhotoMarkupJoin::class.java, OperationModel::class.java, PhotoModel::class.java,
            ContentCollectionMarkupJoin::class.java, ContentCollectionModel::class.java, MarkupModel::class.java, OtherAccountInfo::class.java,
        ).forEach { table -> SQLite.delete(table).execute() }
    }

    companion object {
        const val KEY_WELCOME_SCREEN_SHOWN = "welcome_screen_shown"
    }
}
