/*
 * Drives the login fragment in a test host whose API calls reach a per-test RestStandInServer,
 * setting the server's answer before each sign-in. The first test answers with a 401, then reads
 * the password error and the recorded request body. It then sets a success answer and waits for
 * the host's onUserLogin. The second test checks the checks that stop a request from leaving at
 * all, then confirms the server saw none.
 */
package com.galrotra.galrotra.account.login

import android.view.View
import android.widget.TextView
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.retrofit.response.LoginResponse
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.openOnRestStandIn
import com.galrotra.testing.submitCredentials
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sign-in on the login screen, its API taken from the graph and pointed at the REST stand-in: a
 * wrong password is shown under the password field, empty fields are refused before anything is
 * sent, and the right password hands the server's answer to the host.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    /**
     * Only onUserLogin records anything, so a non-empty logins marks a successful sign-in.
     */
    class Host : BaseActivity(), LoginFragment.OnLoginFragmentInteractionListener {
        val logins = mutableListOf<LoginResponse>()
        override fun onNewUser(transitionElements: List<View>, email: String?, password: String?) {}
        override fun onUserLogin(response: LoginResponse) { logins += response }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()

    @After
    fun close() = rest.close()

    private fun open() = openOnRestStandIn(rest, Host::class.java, LoginFragment.newInstance(null, null, null))

    private fun View.signIn(email: String, password: String) =
        submitCredentials(R.id.fragment_login_email, R.id.fragment_login_password, R.id.fragment_login_login_button, email, password)

    @Test
    fun aWrongPasswordIsShownUnderThePasswordField() {
        val (host, view) = open()
        rest.answer("POST", "/v1/login", status = 401, body = """{"errors":{"password":["wrong"]}}""")
        view.signIn("ana@example.com", "not-her-password")

        val error = view.findViewById<TextView>(R.id.fragment_login_password_error)
        untilOnMainLooper { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.login_failed_credential_message), error.text.toString())
        // single fails if the fragment sent no login request or more than one for this attempt.
        val sent = JsonParser.parseString(rest.requests.single { it.path == "/v1/login" }.text).asJsonObject
        assertEquals("ana@example.com", sent["email"].asString)
        assertEquals("not-her-password", sent["password"].asString)
        assertTrue(host.logins.isEmpty())

        // The right password: the error goes and the host gets the server's answer.
        rest.answer("POST", "/v1/login", body = """{"token":"token-1"}""")
        view.signIn("ana@example.com", "her-password")
        // The host callback is the sign that the success answer was handled, so the error's
        // visibility is checked only after it.
        untilOnMainLooper { host.logins.isNotEmpty() }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnythingIsSent() {
        val (_, view) = open()
        view.signIn("", "secret")
        val emailError = view.findViewById<TextView>(R.id.fragment_login_email_error)
        assertEquals(app.getString(R.string.account_email_required_message), emailError.text.toString())

        // A password of only spaces counts as empty, and the now valid e-mail must hide the
        // earlier e-mail error.
        view.signIn("ana@example.com", "  ")
        assertEquals(View.GONE, emailError.visibility)
        assertEquals(app.getString(R.string.account_password_required_message),
            view.findViewById<TextView>(R.id.fragment_login_password_error).text.toString())
        // A short wait so a request sent off the main thread would have time to be recorded before
        // the empty check.
        Thread.sleep(200)
        assertTrue(rest.requests.isEmpty())
    }
}
