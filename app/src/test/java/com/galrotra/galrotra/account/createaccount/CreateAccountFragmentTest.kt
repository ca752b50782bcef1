/*
 * Drives the create account fragment inside a test host activity whose API calls reach a
 * RestStandInServer, setting the server's answer with answer() before each submit. Each test opens
 * the fragment through openOnRestStandIn and fills and submits the form with submitCredentials. It
 * then waits on the main looper until the error view or the host's recorded callbacks change. The
 * server object is shared by a test's steps and closed after every test, and the requests it
 * recorded are read back to check what the fragment sent.
 */
package com.galrotra.galrotra.account.createaccount

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.retrofit.response.APIUpdateUserResponse
import com.galrotra.galrotra.retrofit.response.LoginResponse
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.openOnRestStandIn
import com.galrotra.testing.submitCredentials
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new account on the create account screen, its API taken from the graph and pointed at the
 * REST stand-in: an e-mail the server says is taken is shown under the e-mail field, another one
 * makes the account and hands it to the host; an e-mail that is none is refused before anything is
 * sent.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAccountFragmentTest {
    /**
     * Test host activity in which only onUserRegister records anything, so a finished registration
     * shows as growth of registered and every other callback is ignored.
     */
    class Host : BaseActivity(), CreateAccountFragment.OnCreateAccountFragmentInteractionListener {
        val registered = mutableListOf<CreateAccountResponse>()
        override fun onUserRegister(response: CreateAccountResponse) { registered += response }
        override fun onGuestUserRegister(response: CreateAccountResponse) {}
        override fun onUpdateGuestUserAccount(response: APIUpdateUserResponse) {}
        override fun onUserLogin(response: LoginResponse) {}
        override fun onUserHasAccount(elementsToAnimate: List<View>, loginEmail: String?, loginPassword: String?) {}
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which close()
     * in the After method releases.
     */
    private val rest = RestStandInServer()

    @After
    fun close() = rest.close()

    /**
     * Opens the fragment with all three factory arguments null and hands back the host and the
     * fragment's view, which each test destructures.
     */
    private fun open() = openOnRestStandIn(rest, Host::class.java, CreateAccountFragment.newInstance(null, null, null))

    /**
     * Types the e-mail and password into the fragment's two fields and clicks the start trial
     * button.
     */
    private fun View.create(email: String, password: String) =
        submitCredentials(R.id.fragment_create_account_email, R.id.fragment_create_account_password, R.id.fragment_create_account_start_trial_button, email, password)

    @Test
    fun aTakenEmailIsShownUnderItsFieldAndAnotherMakesTheAccount() {
        val (host, view) = open()
        // A 422 whose errors.email array says the address is taken is the answer the fragment must
        // turn into the account-exists message.
        rest.answer("POST", "/v1/users", status = 422, body = """{"errors":{"email":["has already been taken"]}}""")
        view.create("ana@example.com", "secret-1")
        val emailError = view.findViewById<TextView>(R.id.fragment_create_account_email_error)
        // The request completes off the main thread, so the test polls the main looper until the
        // error shows instead of asserting at once.
        untilOnMainLooper { emailError.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.create_account_failed_account_exists_message), emailError.text.toString())
        assertTrue(host.registered.isEmpty())

        // No status is given, so the default of answer() applies, and an empty JSON object is
        // enough for the host to receive a response.
        rest.answer("POST", "/v1/users", body = "{}")
        // The spaces around the password let the assertion below check that the sent password is
        // trimmed.
        view.create("bo@example.com", " secret-2 ")
        untilOnMainLooper { host.registered.isNotEmpty() }
        assertEquals(View.GONE, emailError.visibility)
        // last picks the second POST, since the refused first request is still in the recorded
        // list.
        val sent = JsonParser.parseString(rest.requests.last { it.path == "/v1/users" }.text).asJsonObject
        assertEquals("bo@example.com", sent["email"].asString)
        assertEquals("secret-2", sent["password"].asString)
    }

    @Test
    fun anAnswerThatComesAfterTheUserLeftIsDropped() {
        val (host, view) = open()
        val errors = mutableListOf<Throwable>()
        // RxJava passes errors it cannot deliver, such as those from an already disposed stream,
        // to this global handler, so collecting them shows whether the late answer leaked out
        // after the fragment was gone.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            rest.answer("POST", "/v1/users", status = 422, body = """{"errors":{"email":["has already been taken"]}}""")
            view.create("ana@example.com", "secret-1")
            // The user leaves while the server answers
            val deadline = System.currentTimeMillis() + 30_000
            // Polls for up to 30 seconds until the request reaches the server, so the fragment is
            // removed while the answer is in flight rather than before anything is sent.
            while (rest.requests.none { it.path == "/v1/users" } && System.currentTimeMillis() < deadline) Thread.sleep(5)
            host.supportFragmentManager.run { beginTransaction().remove(findFragmentById(android.R.id.content)!!).commitNow() }
            // Gives the answer time to come back to the removed fragment before the queued
            // main-looper work is run.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Restores the default Rx error handler even when an assertion fails, so later tests
            // don't share this one.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnythingIsSent() {
        val (_, view) = open()
        view.create("not-an-email", "secret")
        assertEquals(app.getString(R.string.create_account_failed_invalid_email_message),
            view.findViewById<TextView>(R.id.fragment_create_account_email_error).text.toString())
        // A short wait so that a request sent off the main thread would have time to be recorded
        // before the empty check.
        Thread.sleep(200)
        assertTrue(rest.requests.isEmpty())
    }
}
