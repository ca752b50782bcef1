/*
 * Drives the account activity under Robolectric against a local REST server that answers login,
 * account creation and guest requests, then checks which fragment fills the account container,
 * what its views show and what the activity's viewer repository keeps. The screen helper idles the
 * main looper before reading the container's fragment, since fragment transactions after a click
 * settle only when queued work runs. Each server answer is set before the submit or click that
 * sends its request, and untilOnMainLooper polls until the asynchronous outcome shows. Only the
 * identity test uses the Compose rule and the landing controller, and close ends those
 * compositions before shutting the server.
 */
package com.galrotra.galrotra.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.CreateAccountFragment
import com.galrotra.galrotra.account.login.LoginFragment
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.endCompositions
import com.galrotra.testing.goOnline
import com.galrotra.testing.installBrowser
import com.galrotra.testing.jwt
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.startOnRestStandIn
import com.galrotra.testing.submitCredentials
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R as HuntR
import kotlinx.android.synthetic.main.fragment_onboard.onboard_button_have_account
import kotlinx.android.synthetic.main.fragment_onboard.onboard_button_join
import kotlinx.android.synthetic.main.fragment_onboard.onboard_button_login
import kotlinx.android.synthetic.main.fragment_onboard.onboard_button_try_without_account
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The account screen hosts sign-in: it opens on the onboarding slides, whose Log in opens the
 * sign-in screen, whose wrong password the REST stand-in refuses and the screen shows, and closes
 * once the user signed in, keeping the account (its login token, whose claims name the viewer), as
 * a new account (the last slide's) and a guest's are kept; the sign-in and create account screens
 * switch to each other with what was typed. With identity sign-in on, the landing screen hands the
 * sign-in to the browser.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and answers
     * set in one test do not carry into another.
     */
    private val rest = RestStandInServer()

    /**
     * An empty Compose rule starts no activity itself; it only lets the test find and click nodes
     * in compositions that an activity built here sets up.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set only by the identity test, which builds the activity itself; it stays null in the other
     * tests, and the safe call in close then skips it.
     */
    private var landing: ActivityController<AccountActivity>? = null

    @After
    fun close() {
        // Runs before the server closes; with landing null nothing is ended.
        landing?.endCompositions()
        rest.close()
    }

    /**
     * Returns the root view of whichever fragment fills account_fragment_container at that moment.
     * Idling the main looper first runs pending fragment transactions, so after a click this
     * returns the new screen rather than the old one; the !! and requireView fail the test if no
     * fragment or view is present.
     */
    private fun AccountActivity.screen(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.account_fragment_container)!!.requireView()
    }

    @Test
    fun opensOnTheFirstSlideWhoseLogInSignsInShowingAWrongPasswordAndClosesOnceSignedIn() {
        val activity = startOnRestStandIn(rest, AccountActivity::class.java)
        val slides = activity.screen()
        // Reads the first slide's label, description and both buttons in this order and compares
        // them to the expected texts; the button ids come from the hunt module's R, the others
        // from the app's.
        assertEquals(listOf("Maps for the outdoors", "Public and private land, trails and roads, wherever you go.", "Get started", "Log in"),
            listOf(R.id.onboard_label, R.id.onboard_description, HuntR.id.onboard_button_join, HuntR.id.onboard_button_login)
                .map { slides.findViewById<TextView>(it).text.toString() })
        // createdFromResId names the drawable resource the image was inflated from, which shows
        // that the first slide's picture is on screen.
        assertEquals(HuntR.drawable.onboard_slide_1, shadowOf(slides.findViewById<ImageView>(R.id.onboard_mobile_image).drawable).createdFromResId)
        activity.onboard_button_login.performClick()
        val view = activity.screen()
        // The 401 answer, with a field error on password, is queued before submitting so that it
        // is waiting when the login request arrives.
        rest.answer("POST", "/v1/login", status = 401, body = """{"errors":{"password":["is wrong"]}}""")
        view.submitCredentials(R.id.fragment_login_email, R.id.fragment_login_password, R.id.fragment_login_login_button,
            "ana@example.com", "not-her-password")

        val error = view.findViewById<TextView>(R.id.fragment_login_password_error)
        // The error view appears only after the response is handled and posted back to the main
        // thread, so the test polls instead of asserting at once.
        untilOnMainLooper { error.visibility == View.VISIBLE }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_failed_credential_message), error.text.toString())
        assertFalse(activity.isFinishing)
        // A refused sign-in stores nothing, so the login token stays an empty string.
        assertEquals("", activity.viewerRepository.loginToken)

        // The exp claim is in seconds and the viewer keeps it in milliseconds, so 4102444800
        // becomes 4102444800_000 in the expected Viewer below; sub becomes the viewer's uuid.
        val token = jwt(mapOf("sub" to "ana-1", "exp" to 4102444800L))
        rest.answer("POST", "/v1/login", body = """{"token":"$token"}""")
        view.submitCredentials(R.id.fragment_login_email, R.id.fragment_login_password, R.id.fragment_login_login_button,
            "ana@example.com", "her-password")
        // Finishing marks the end of sign-in; the token and the viewer are checked only after it.
        untilOnMainLooper { activity.isFinishing }
        assertEquals(token, activity.viewerRepository.loginToken)
        assertEquals(Viewer("ana-1", expiresAt = 4102444800_000L), activity.viewerRepository.viewer)
        assertTrue(activity.viewerRepository.getIsViewerStatusGood())
        // Signing in alone does not make the viewer a paying or trial user.
        assertFalse(activity.viewerRepository.isViewerAPayingOrTrialUser())
    }

    @Test
    fun getStartedOpensTheLastSlideWhoseTrialKeepsANewAccountAsASignInIs() {
        val activity = startOnRestStandIn(rest, AccountActivity::class.java)
        activity.screen()
        // The first click moves to the last slide, where the same button reads Start your free
        // trial; the second click opens the create account screen.
        activity.onboard_button_join.performClick()
        assertEquals("Start your free trial", activity.onboard_button_join.text.toString())
        activity.onboard_button_join.performClick()
        // An expired sign-in is kept, and counts as such
        val token = jwt(mapOf("sub" to "bo-2", "exp" to 1L))
        // Account creation answers 201 with a token body, which is kept in the same way as a
        // sign-in token.
        rest.answer("POST", "/v1/users", 201, """{"token":"$token"}""")
        activity.screen().submitCredentials(R.id.fragment_create_account_email, R.id.fragment_create_account_password,
            R.id.fragment_create_account_start_trial_button, "bo@example.com", "his-password")

        untilOnMainLooper { activity.isFinishing }
        assertEquals("bo-2", activity.viewerRepository.viewer.uuid)
        // With exp at 1 second the expiry lies in the past, so the viewer is expired and its
        // status is not good.
        assertTrue(activity.viewerRepository.viewer.isExpired())
        assertFalse(activity.viewerRepository.getIsViewerStatusGood())
    }

    @Test
    fun theScreensSwitchToEachOtherWithWhatWasTyped() {
        val activity = startOnRestStandIn(rest, AccountActivity::class.java)
        activity.screen()
        activity.onboard_button_login.performClick()
        activity.screen().apply {
            // The email typed on the login screen must carry over when the user switches to the
            // create account screen.
            findViewById<EditText>(R.id.fragment_login_email).setText("ana@example.com")
            findViewById<View>(R.id.login_button_new_user).performClick()
        }
        val create = activity.screen()
        // Both screens share one container, so the fragment's class shows which screen is up.
        assertEquals(CreateAccountFragment::class.java,
            activity.supportFragmentManager.findFragmentById(R.id.account_fragment_container)!!::class.java)
        assertEquals("ana@example.com", create.findViewById<EditText>(R.id.fragment_create_account_email).text.toString())

        create.findViewById<EditText>(R.id.fragment_create_account_email).setText("bo@example.com")
        // The reverse switch carries the newly typed email back to the login screen.
        create.findViewById<View>(R.id.fragment_create_account_have_account).performClick()
        val login = activity.screen()
        assertEquals(LoginFragment::class.java,
            activity.supportFragmentManager.findFragmentById(R.id.account_fragment_container)!!::class.java)
        assertEquals("bo@example.com", login.findViewById<EditText>(R.id.fragment_login_email).text.toString())
    }

    @Test
    fun withGuestsOnTheLastSlidesTryWithoutAnAccountKeepsTheGuestTheServerGives() {
        val app = RuntimeEnvironment.getApplication() as ONXApplication
        // Turns the guest_user flag on through the localhost feature control before the activity
        // starts.
        localhostFeatureControl(app, mapOf("guest_user" to "on"), app.featureControlRepository)
        // The app's split client has read the flags by the time the last slide asks for one as it stands
        untilOnMainLooper { app.splitSDKProvider.isGuestUserEnabled }
        val activity = startOnRestStandIn(rest, AccountActivity::class.java)
        activity.screen()
        activity.onboard_button_join.performClick()
        val buttons = listOf(activity.onboard_button_join, activity.onboard_button_have_account, activity.onboard_button_try_without_account)
        // Only the shown buttons are compared, so hidden ones on the last slide do not count; with
        // guests on, these three show in this order.
        assertEquals(listOf("Create account", "I have an account", "Try without an account"), buttons.filter { it.isShown }.map { it.text.toString() })

        // Refused: the slide stays and nothing is kept
        rest.answer("POST", "/v1/users/guest", status = 500)
        // The 500 answer makes the guest request fail, and a toast is its only visible result, so
        // the test waits for a toast before checking that nothing changed.
        activity.onboard_button_try_without_account.performClick()
        untilOnMainLooper { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(activity.isFinishing)
        assertEquals("", activity.viewerRepository.loginToken)

        val token = jwt(mapOf("sub" to "guest-3", "exp" to 4102444800L))
        rest.answer("POST", "/v1/users/guest", 201, """{"token":"$token"}""")
        // The same button now gets a token, which is stored, and the viewer it yields is marked as
        // a guest.
        activity.onboard_button_try_without_account.performClick()
        untilOnMainLooper { activity.isFinishing }
        assertEquals(token, activity.viewerRepository.loginToken)
        assertTrue(activity.viewerRepository.viewer.isGuest)
    }

    @Test
    fun withIdentityOnTheLandingScreenHandsTheSignInToTheBrowser() {
        val app = RuntimeEnvironment.getApplication() as ONXApplication
        // The identity flag, an installed browser and an online state are all set before the
        // activity is built, and the test then expects SignInFragment as the landing screen.
        localhostFeatureControl(app, mapOf("identity_enabled" to "on"), app.featureControlRepository)
        installBrowser(app)
        goOnline(app)
        // Built directly rather than through the REST helper, and kept in landing so that close
        // ends its compositions.
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().also { landing = it }.get()
        untilOnMainLooper { activity.supportFragmentManager.findFragmentById(R.id.account_fragment_container) is SignInFragment }
        // Waits until the Compose landing screen has produced a Log in node before clicking it.
        untilOnMainLooper { rule.onAllNodesWithText("Log in").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Log in").performClick()
        var started: Intent? = null
        // Polls the shadow application for the next started activity and keeps the first one found
        // in started.
        untilOnMainLooper { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        // AppAuth starts its AuthorizationManagementActivity, which carries the browser request as
        // the authIntent extra.
        assertEquals(AuthorizationManagementActivity::class.java.name, started!!.component!!.className)
        // The sign-in request, handed to the browser: the identity server's login page for the app's client
        val request = started!!.getParcelableExtra<Intent>("authIntent")!!
        // The request must target the installed browser's package and the /authorize path, with
        // the client_id the app is configured with.
        assertEquals("browser.standin", request.`package`)
        assertEquals("/authorize", request.data!!.path)
        assertEquals("YOUR_PRODUCTION_CLIENT_ID", request.data!!.getQueryParameter("client_id"))
    }
}
