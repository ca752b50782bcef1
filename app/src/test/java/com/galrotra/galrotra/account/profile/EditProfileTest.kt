/*
 * Runs the full MainActivity under RestStandInApplication, whose shared rest server answers the
 * profile update, and opens the edit profile bottom sheet over it. The test first saves with only
 * a last name and checks that no PUT went out and the sheet stayed. It then enters a first name,
 * waits for the sheet to leave the main container and checks the viewer repository and the request
 * body. The stored first name is removed before the activity is built, so none is saved when it
 * starts.
 */
package com.galrotra.galrotra.account.profile

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.untilOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The profile's name editor, a Hilt fragment over the map: an empty first name is not sent; a
 * name is sent to the account (the REST stand-in) and kept as the viewer's, and the editor closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class EditProfileTest {
    /**
     * An empty compose rule launches no activity; MainActivity is built by hand with Robolectric
     * below.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Kept so the After method can pause, stop and destroy the activity; it stays null if the test
     * fails before building it.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        // The server lives on the application's companion rather than on the test, so it is closed
        // here.
        RestStandInApplication.rest.close()
    }

    /**
     * The fragment now in the main container, or null when none is there.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun theEditorSendsAGivenNameAndKeepsItAsTheViewers() {
        val rest = RestStandInApplication.rest
        rest.answer("PUT", "/v1/users/me", 200, "{}")
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit().remove(ViewerRepository.KEY_FIRST_NAME).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

        activity.showFragment(EditProfileBottomSheetFragment.newIntent(EditProfileIntentKey.ADD_NAME))
        // The sheet appears through main-looper work, so the test waits until it is the
        // container's fragment and its view exists.
        untilOnMainLooper { activity.screen is EditProfileBottomSheetFragment && activity.screen?.view != null }
        val editor = activity.screen!!.requireView()

        // No first name: nothing is sent and the editor stays.
        editor.findViewById<EditText>(R.id.edit_profile_last_name).setText("Lee")
        editor.findViewById<View>(R.id.edit_profile_save).performClick()
        // Runs pending main-looper work so a PUT, had one been started, would be recorded before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rest.requests.none { it.method == "PUT" })
        assertTrue(activity.screen is EditProfileBottomSheetFragment)

        editor.findViewById<EditText>(R.id.edit_profile_first_name).setText("Ann")
        editor.findViewById<View>(R.id.edit_profile_save).performClick()
        untilOnMainLooper { activity.screen !is EditProfileBottomSheetFragment }
        assertEquals("Ann", activity.viewerRepository.viewer.firstName)
        assertEquals("Lee", activity.viewerRepository.viewer.lastName)
        val sent = rest.requests.single { it.method == "PUT" }.text
        // The body is the assertion message so a failure shows it, and both names must appear as
        // snake_case JSON fields.
        assertTrue(sent, sent.contains("\"first_name\":\"Ann\"") && sent.contains("\"last_name\":\"Lee\""))
    }
}
