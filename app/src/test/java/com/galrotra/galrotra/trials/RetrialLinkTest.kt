package com.galrotra.galrotra.trials

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.testing.goOnline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The trial links, as the main activity receives them: each opens the trial screen that fits the
 * viewer's membership, and a member without one is left where they are.
 */
@RunWith(RobolectricTestRunner::class)
class RetrialLinkTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun end() {
        controller.pause().stop().destroy()
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    private fun receive(uri: String): Intent? {
        controller.newIntent(link(uri))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(controller.get()).nextStartedActivity
    }

    private fun member(level: String?, trial: Boolean) {
        val activity = controller.get()
        activity.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_LEVEL, level).putBoolean(ViewerRepository.KEY_TRIAL_PERIOD, trial).commit()
        activity.viewerRepository.forceReloadNow()
    }

    @Test
    fun aTrialLinkOpensTheTrialScreenThatFitsTheMembership() {
        // The trial links wait for the network
        goOnline(RuntimeEnvironment.getApplication())
        // The user allowed the location the main screen asks for, so a trial screen is the next activity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // No membership: nothing opens.
        assertNull(receive("galrotra://retrial"))
        assertNull(receive("galrotra://elite_trial"))

        // A member still in their trial is told so.
        member("TRIAL", trial = true)
        val stillActivated = receive("galrotra://retrial")!!
        assertEquals(StartRetrialActivity::class.java.name, stillActivated.component?.className)
        assertEquals(R.string.trial_existing, stillActivated.getIntExtra("RetrialMessageKey", 0))
        assertEquals(R.string.trial_take_me_to_the_app, stillActivated.getIntExtra("RetrialPositiveKey", 0))

        // A Premium member of this app is offered Elite.
        member("PREMIUM", trial = false)
        assertEquals(R.string.trial_upgrade_to_elite, receive("galrotra://retrial")!!.getIntExtra("RetrialMessageKey", 0))

        // An Elite member asking for the Elite trial already has it.
        member("ELITE", trial = false)
        val alreadyElite = receive("galrotra://elite_trial")!!
        assertEquals(StartRetrialActivity::class.java.name, alreadyElite.component?.className)
        assertEquals(R.string.trial_elite_top_dog, alreadyElite.getIntExtra("RetrialMessageKey", 0))
    }
}
