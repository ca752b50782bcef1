package com.galrotra.galrotra.purchase

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import com.android.vending.billing.InAppBillingService
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.AppConstants.PurchaseType
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonParser
import galrotra.hunt.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The purchase screen as the app starts it for a result: a trial member sees the membership
 * cards and buys Elite through the store (the billing stand-in, unpaid unless the test approves a
 * purchase); the server confirms the purchase with a new login token, and the screen hands back
 * its result (code 4, `PurchaseResult`). The app's graph builds its REST API at the start (the
 * application's own injection needs it), so the settings point it at the stand-in before the app
 * starts, as they would on a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class PurchaseActivityTest {
    private val app = RuntimeEnvironment.getApplication() as RestStandInApplication
    private val rest = RestStandInApplication.rest

    @Before
    fun signInAsTrialMember() {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(PreferencesDatasource.LOGIN_TOKEN_KEY, "trial-token")
            .commit()
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1")
            .putString(ViewerRepository.KEY_LEVEL, "TRIAL")
            .commit()
        // The graph's viewer was read at the start: it reads the stored one again.
        app.viewerRepository.forceReloadNow()
    }

    @After
    fun close() {
        rest.close()
        InAppBillingService.reset()
    }

    private fun open(): PurchaseActivity =
        Robolectric.buildActivity(PurchaseActivity::class.java, Intent(app, PurchaseActivity::class.java)).setup().get()
            .also { settle() }

    /** Lets the store's and the server's answers come back to the main thread. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }

    private fun resultOf(activity: PurchaseActivity): PurchaseResult {
        assertEquals(4, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getParcelableExtra<PurchaseResult>(PurchaseResult.INTENT_KEY)!!
    }

    @Test
    fun `a trial member buys Elite and the server confirms it`() {
        val activity = open()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.purchase_container) is GetMembershipFragment)

        InAppBillingService.approveNextPurchase(PurchaseType.ELITE_YEARLY.sku)
        rest.answer("POST", "/v1/purchases", body = """{"token":"elite-token"}""")
        activity.onPurchaseEliteYearly()
        untilOnMainLooper { activity.isFinishing }

        assertEquals(PurchaseResult(PurchaseType.ELITE_YEARLY, true, null), resultOf(activity))
        val sent = JsonParser.parseString(rest.requests.single { it.path == "/v1/purchases" }.text).asJsonObject
        assertEquals("elite_yearly", sent["data"].asJsonObject["product_code"].asString)
        @Suppress("DEPRECATION")
        assertEquals("elite-token", PreferenceManager.getDefaultSharedPreferences(app).getString(PreferencesDatasource.LOGIN_TOKEN_KEY, null))
    }

    @Test
    fun `an unpaid store or a refusing server buys nothing`() {
        val activity = open()

        // The store answers unpaid: the purchase is cancelled and nothing goes to the server.
        activity.onPurchaseEliteMonthly()
        settle()
        assertFalse(activity.isFinishing)
        assertTrue(rest.requests.none { it.path == "/v1/purchases" })

        // The store takes the purchase but the server refuses it: an unsuccessful result.
        InAppBillingService.approveNextPurchase(PurchaseType.ELITE_MONTHLY.sku)
        rest.answer("POST", "/v1/purchases", status = 402, body = """{"errors":{"purchase":["invalid"]}}""")
        activity.onPurchaseEliteMonthly()
        untilOnMainLooper { activity.isFinishing }
        assertEquals(PurchaseResult(PurchaseType.ELITE_MONTHLY, false, null), resultOf(activity))
        @Suppress("DEPRECATION")
        assertEquals("trial-token", PreferenceManager.getDefaultSharedPreferences(app).getString(PreferencesDatasource.LOGIN_TOKEN_KEY, null))
    }
}
