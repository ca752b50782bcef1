package com.galrotra.galrotra.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.CreateAccountFragment
import com.galrotra.galrotra.account.login.LoginFragment
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.startOnRestStandIn
import com.galrotra.testing.submitCredentials
import com.galrotra.testing.untilOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account screen hosts sign-in: it opens on the sign-in screen, whose wrong password the
 * REST stand-in refuses and the screen shows, and closes once the user signed in; the sign-in and
 * create account screens switch to each other with what was typed.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    private val rest = RestStandInServer()

    @After
    fun close() = rest.close()

    private fun AccountActivity.screen(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.account_fragment_container)!!.requireView()
    }

    @Test
    fun opensOnSignInShowsAWrongPasswordAndClosesOnceSignedIn() {
        val activity = startOnRestStandIn(rest, AccountActivity::class.java)
        val view = activity.screen()
        rest.answer("POST", "/v1/login", status = 401, body = """{"errors":{"password":["is wrong"]}}""")
        view.submitCredentials(R.id.fragment_login_email, R.id.fragment_login_password, R.id.fragment_login_login_button,
            "ana@example.com", "not-her-password")

        val error = view.findViewById<TextView>(R.id.fragment_login_password_error)
        untilOnMainLooper { error.visibility == View.VISIBLE }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_failed_credential_message), error.text.toString())
        assertFalse(activity.isFinishing)

        rest.answer("POST", "/v1/login", body = """{"token":"token-1"}""")
        view.submitCredentials(R.id.fragment_login_email, R.id.fragment_login_password, R.id.fragment_login_login_button,
            "ana@example.com", "her-password")
        untilOnMainLooper { activity.isFinishing }
    }

    @Test
    fun theScreensSwitchToEachOtherWithWhatWasTyped() {
        val activity = startOnRestStandIn(rest, AccountActivity::class.java)
        activity.screen().apply {
            findViewById<EditText>(R.id.fragment_login_email).setText("ana@example.com")
            findViewById<View>(R.id.login_button_new_user).performClick()
        }
        val create = activity.screen()
        assertEquals(CreateAccountFragment::class.java,
            activity.supportFragmentManager.findFragmentById(R.id.account_fragment_container)!!::class.java)
        assertEquals("ana@example.com", create.findViewById<EditText>(R.id.fragment_create_account_email).text.toString())

        create.findViewById<EditText>(R.id.fragment_create_account_email).setText("bo@example.com")
        create.findViewById<View>(R.id.fragment_create_account_have_account).performClick()
        val login = activity.screen()
        assertEquals(LoginFragment::class.java,
            activity.supportFragmentManager.findFragmentById(R.id.account_fragment_container)!!::class.java)
        assertEquals("bo@example.com", login.findViewById<EditText>(R.id.fragment_login_email).text.toString())
    }
}
