/*
 * Seeds the viewer preferences with an employee's id, name, email and level, registers an
 * EmployeeUserSettingsViewModel for the activity through a custom factory, and shows
 * EmployeeUserSettingsScreen. The screen must show each field, and a tap on the email must put
 * exactly that text on the system clipboard. Clearing the preferences and reloading the same
 * repository must then switch every field to its not-found text.
 */
package com.galrotra.galrotra.settings.compose

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeUserSettingsViewModel
import com.galrotra.purchase.Subscription
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The employee user settings: the signed-in user's fields, copied on a tap, and what shows with no one signed in. */
@RunWith(RobolectricTestRunner::class)
class EmployeeUserSettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheViewersFieldsAndCopiesOneOnATap() {
        val app = rule.activity.application
        val stored = app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
        stored.edit().putString(ViewerRepository.KEY_UUID, "viewer-1").putString(ViewerRepository.KEY_FIRST_NAME, "Ada")
            .putString(ViewerRepository.KEY_LAST_NAME, "Lee").putString(ViewerRepository.KEY_EMAIL, "ada@example.com")
            .putString(ViewerRepository.KEY_LEVEL, Subscription.Level.EMPLOYEE.name).commit()
        // One repository is shared by the view model and the later reload, so calling
        // forceReloadNow on it is what the screen reacts to.
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        // Asking the activity's ViewModelProvider first stores the instance in the activity's
        // ViewModelStore, so later lookups of this class for the activity get this instance
        // instead of building another.
        rule.activityRule.scenario.onActivity { activity ->
            // The view model as the app's injection will make it for the activity
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    EmployeeUserSettingsViewModel(viewerRepository) as T
            })[EmployeeUserSettingsViewModel::class.java]
            activity.setContent { EmployeeUserSettingsScreen() }
        }

        // The level is stored as the enum name yet shown as "Employee"; first and last name are
        // shown joined by a single space.
        listOf("viewer-1", "Ada Lee", "ada@example.com", "Employee").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("ada@example.com").performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // primaryClip is non-null only if the tap copied something, and its first item must hold
        // the tapped text unchanged.
        assertEquals("ada@example.com", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Signed out: each field says it was not found
        stored.edit().clear().commit()
        viewerRepository.forceReloadNow()
        // Lets recomposition after the reload finish before the not-found texts are looked up.
        rule.waitForIdle()
        listOf("User ID not found", "User name not found", "User email not found", "Not an employee")
            .forEach { rule.onNodeWithText(it).assertExists() }
    }
}
