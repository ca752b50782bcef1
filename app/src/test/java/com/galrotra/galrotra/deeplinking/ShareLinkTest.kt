/*
 * Starts MainActivity from a share link while RestStandInApplication answers the share request,
 * then waits for either the receiver dialog or the error alert. Each test registers its answer
 * before `launch`, because the activity asks for the share while handling the link. `launch`
 * writes the feature flag before building the activity, and `end` destroys the activity and closes
 * the REST server kept on the application's companion.
 */
package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.untilOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A share link, as the app receives it: the main activity reads the share from the sharing
 * service (the REST stand-in) and opens the receiver's dialog over the map, or tells the user that
 * the share could not be received.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class ShareLinkTest {
    /**
     * An empty Compose rule finds nodes in content that the activity sets itself, such as the
     * receiver dialog's buttons.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        // The server is held by the application's companion rather than the test instance, so it
        // is closed after every test.
        RestStandInApplication.rest.close()
    }

    private fun launch(uri: String): MainActivity {
        // The app's flags as the split client's localhost mode reads them: shares are read from their link.
        localhostFeatureControl(RuntimeEnvironment.getApplication(), mapOf("android_share_accept_refactor" to "off"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // The looper is not idled here; the tests poll instead, because the share's answer comes
        // back from the server asynchronously.
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().also { controller = it }.get()
    }

    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun aShareLinkOpensTheReceiversDialog() {
        // Answers GET /v1/shares/share-1, where the path's id matches the link's share_id, with
        // 200 and a share holding one markup entity.
        RestStandInApplication.rest.answer("GET", "/v1/shares/share-1", 200,
            """{"data":{"id":"share-1","from":"sender-1","entities":[{"id":"m1","type":"markup"}],"link":{"role":"reader","url":"https://share.example/s/share-1"}}}""")
        val activity = launch("galrotra://share?share_id=share-1")

        // Polls on the main looper until the receiver dialog is in the main container, then until
        // a node with the text "Accept" appears.
        untilOnMainLooper { activity.screen is SharingReceiverDialogFragment }
        untilOnMainLooper { rule.onAllNodesWithText("Accept").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aShareTheServiceDoesNotKnowIsNotReceived() {
        // A 404 for share-2 is the case in which the activity shows the error alert.
        RestStandInApplication.rest.answer("GET", "/v1/shares/share-2", 404, """{"message":"Not found"}""")
        val activity = launch("galrotra://share?share_id=share-2")

        untilOnMainLooper { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.share_markup_error_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // On failure no receiver dialog is placed.
        assertNull(activity.screen)
    }
}
