package com.galrotra.galrotra.friendreferral

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A friend's referral link, as the app receives it: with no referrer in the link's parameters (no
 * attribution service runs here) it opens the referral screen, and links the user to no one.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralLinkTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aReferralLinkWithoutAReferrerOpensTheReferralScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://referral")))
            .setup().also { controller = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FriendReferralActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertNull(ViewModelProvider(activity)[ReferralViewModel::class.java].referrer.value)
    }
}
