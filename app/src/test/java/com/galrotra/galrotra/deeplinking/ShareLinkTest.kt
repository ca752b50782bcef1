package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.untilOnMainLooper
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A share link, as the app receives it: the main activity reads the share from the sharing
 * service (the REST stand-in) and opens the receiver's dialog over the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class ShareLinkTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        RestStandInApplication.rest.close()
    }

    @Test
    fun aShareLinkOpensTheReceiversDialog() {
        RestStandInApplication.rest.answer("GET", "/v1/shares/share-1", 200,
            """{"data":{"id":"share-1","from":"sender-1","entities":[{"id":"m1","type":"markup"}],"link":{"role":"reader","url":"https://share.example/s/share-1"}}}""")
        // The app's flags as the split client's localhost mode reads them: shares are read from their link.
        localhostFeatureControl(RuntimeEnvironment.getApplication(), mapOf("android_share_accept_refactor" to "off"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://share?share_id=share-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { controller = it }.get()

        untilOnMainLooper { activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is SharingReceiverDialogFragment }
        untilOnMainLooper { rule.onAllNodesWithText("Accept").fetchSemanticsNodes().isNotEmpty() }
    }
}
