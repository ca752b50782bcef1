package com.galrotra.galrotra.sharing

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.content.ContentFragment
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.presentation.SharingUIEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.localhostFeatureControl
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The main activity's sharing component, as the sharing view model's events reach it: an accepted
 * share opens what it holds, and a share link is made by the sharing service (the REST stand-in)
 * and offered to the apps that share text, once the sender has a name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class SharingMainComponentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Kept so teardown can move the activity through pause, stop and destroy. It stays null if a
     * test never launched.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * The line stored by the markup test, deleted after the test so it does not remain in the
     * database.
     */
    private var stored: Line? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        stored?.deleteDB()
        RestStandInApplication.rest.close()
    }

    private fun launch(firstName: String?): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The share-accept flag is forced off through localhost feature control before the
        // activity is built, so the flag's off path is the one under test.
        localhostFeatureControl(app, mapOf("android_share_accept_refactor" to "off"))
        // A null first name is written as is; the third test uses this for a sender with no name.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_FIRST_NAME, firstName).commit()
        // The user allowed the location the main screen asks for, so the chooser is the next activity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // setup() brings the activity to resumed. The viewer is then reloaded so the sharing flow
        // reads the first name stored above.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
            .also { it.viewerRepository.forceReloadNow() }
    }

    /**
     * The fragment in the main container, used to tell which screen a share event opened.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)
    /**
     * Gives the activity-scoped instance, so repeated calls within one test return the same view
     * model.
     */
    private val MainActivity.sharing get() = ViewModelProvider(this)[SharingViewModel::class.java]

    /**
     * A folder already on the server, shared with the contributor role; both link tests send this
     * payload.
     */
    private val folder = SharePayload(listOf(ShareableCollection("folder-1", isOnServer = true)), role = ShareRole.CONTRIBUTOR)

    /**
     * Returns null until the app has started another activity, which lets callers poll. The
     * started activity must be a chooser, and the text is read from the intent it wraps.
     */
    private fun MainActivity.sharedText(): String? {
        val chooser = shadowOf(this).nextStartedActivity ?: return null
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    /**
     * The safe cast gives null when the latest dialog is not an AppCompat alert, for example
     * before any alert shows.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun anAcceptedMarkupShareOpensItsDetailsAndOneWithoutAnIdOpensMyContent() {
        // The sender's account record is saved first so the shared line has a known author.
        OtherAccountInfo.createAndSave("sender-1", "Ana", "Lopez", "")
        // A two-point line is started under the sender's id, marked as shared and saved.
        // LineManager is stopped before launch so no line remains in progress.
        val line = LineManager.start("sender-1").apply {
            setGeoJson(listOf(ONXPoint(45.0, -111.0), ONXPoint(45.1, -111.1)).map { MapboxLinePointDefinition(it) })
            hasBeenShared = true
            saveDB()
        }.also { stored = it }
        LineManager.stop()
        val activity = launch("Bo")

        // Accepting a markup share with the line's uuid should put the details container in the
        // main slot, with the shared-markup fragment inside it showing the line's name. The poll
        // waits for that whole chain.
        activity.sharing.handleUIEvent(SharingUIEvent.ReceiverAcceptedShare(ShareType.MARKUP, line.uuid))
        untilOnMainLooper {
            val details = (activity.screen as? ViewMarkupDetailsContainerFragment)?.childFragmentManager
                ?.findFragmentById(R.id.markup_details_container) as? ViewSharedMarkupFragment
            details?.view?.findViewById<TextView>(R.id.fragment_view_shared_markup_name)?.text?.toString() == line.name
        }

        // With a null id there is nothing to open, so the bottom navigation sheet should switch to
        // the content fragment instead.
        activity.sharing.handleUIEvent(SharingUIEvent.ReceiverAcceptedShare(ShareType.MARKUP, null))
        val navigation = activity.bottomNavigationFragment!!
        untilOnMainLooper { navigation.childFragmentManager.findFragmentById(galrotra.hunt.R.id.bottom_navigation_sheet) is ContentFragment }
    }

    @Test
    fun aFolderLinkIsOfferedToTheAppsThatShareTextAndARefusedOneTellsWhy() {
        val rest = RestStandInApplication.rest
        // The first answer succeeds with a link; later the same route is re-answered with a 500.
        rest.answer("POST", "/v1/shares", 200, """{"data":{"id":"s-1","link":{"role":"contributor","url":"https://share.example/s/s-1"}}}""")
        val activity = launch("Bo")

        activity.sharing.requestShareWithLink(folder)
        var text: String? = null
        // The link arrives asynchronously, so the test polls until a chooser carrying text has
        // started.
        untilOnMainLooper { activity.sharedText()?.also { text = it } != null }
        assertEquals("https://share.example/s/s-1", text)
        // The recorded POST body must name the shared folder.
        assertTrue(rest.requests.single { it.method == "POST" && it.path == "/v1/shares" }.text.contains("folder-1"))

        // Re-answering the route with a 500 makes the second request fail. The alert then shows
        // the generic sign-in error text under an Error title.
        rest.answer("POST", "/v1/shares", 500, """{"message":"unavailable"}""")
        activity.sharing.requestShareWithLink(folder)
        untilOnMainLooper { latestAlert()?.isShowing == true }
        val alert = latestAlert()!!
        assertEquals("Error", alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(activity.getString(R.string.generic_sign_in_error), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aSenderWithoutANameGivesItBeforeTheLinkIsShared() {
        val rest = RestStandInApplication.rest
        rest.answer("POST", "/v1/shares", 200, """{"data":{"id":"s-2","link":{"role":"contributor","url":"https://share.example/s/s-2"}}}""")
        // The profile update fails at first, so the first save of the name is refused.
        rest.answer("PUT", "/v1/users/me", 500, "{}")
        val activity = launch(null)

        activity.sharing.requestShareWithLink(folder)
        // With no first name, the prompt is a platform AlertDialog rather than an AppCompat one,
        // so this cast uses android.app.AlertDialog. Pressing its positive button opens the
        // profile editor.
        untilOnMainLooper { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        untilOnMainLooper { activity.screen is EditProfileBottomSheetFragment && activity.screen?.view != null }
        val editor = activity.screen!!.requireView()
        editor.findViewById<EditText>(R.id.edit_profile_first_name).setText("Ana")

        // The account refuses the name: the editor stays, and nothing is shared.
        editor.findViewById<TextView>(R.id.edit_profile_save).performClick()
        // The failure shows only as a toast, and the editor stays on screen.
        untilOnMainLooper { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.sharing_edit_name_failed) }
        assertTrue(activity.screen is EditProfileBottomSheetFragment)

        // Once the PUT is answered with 200, the same save button saves the name and the pending
        // share goes on to the chooser with the second link.
        rest.answer("PUT", "/v1/users/me", 200, "{}")
        editor.findViewById<TextView>(R.id.edit_profile_save).performClick()
        var text: String? = null
        untilOnMainLooper { activity.sharedText()?.also { text = it } != null }
        assertEquals("https://share.example/s/s-2", text)
        // The saved first name appears both in the viewer and in the body of the last PUT.
        assertEquals("Ana", activity.viewerRepository.viewer.firstName)
        assertTrue(rest.requests.last { it.method == "PUT" }.text.contains("\"first_name\":\"Ana\""))
    }
}
