package com.galrotra.galrotra.account

import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.identity.domain.IdentityLoginResult
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Hilt activity for the sign-in screen: the graph's part, its activity view model and injector, handed in by the test. */
class SignInFragmentHost : BaseActivity(), GeneratedComponentManager<Any> {
    lateinit var accountViewModel: () -> AccountViewModel

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory { initializer { accountViewModel() } }

    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, SignInFragment_GeneratedInjector {
        override fun injectSignInFragment(signInFragment: SignInFragment) =
            SignInFragment_MembersInjector.injectApiDatasource(signInFragment, APIDatasource(application, OkHttpClient()))
    }

    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }
    }
}

/** Signing in and creating an account from the landing screen, through the identity server's pages. */
@RunWith(RobolectricTestRunner::class)
class SignInFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val identity = IdentityFixture(app)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val events = mutableListOf<String>()

    private lateinit var host: SignInFragmentHost

    @After
    fun tearDown() {
        scope.cancel()
        identity.close()
    }

    private fun open(online: Boolean = true) {
        val connectivity = if (online) {
            onlineConnectivityUtils(app, scope)
        } else {
            AndroidConnectivityUtils(app, app.getSystemService(ConnectivityManager::class.java), Dispatchers.Unconfined, scope)
        }
        val features = FetchTreatmentWithConfigUseCase(identity.featureControl)
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) { synchronized(events) { events += event.eventName } }
        }
        val controller = Robolectric.buildActivity(SignInFragmentHost::class.java)
        controller.get().accountViewModel = { AccountViewModel(app, identity.repository, features, connectivity, send) }
        host = controller.setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SignInFragment()).commitNow()
    }

    /** A browser on the device, for the identity server's pages. */
    private fun installBrowser() {
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("00"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        }
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, filter)
    }

    private fun untilShown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun identityPageOpened(): Uri {
        var started: Intent? = null
        untilOnMainLooper { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(AuthorizationManagementActivity::class.java.name, started!!.component?.className)
        @Suppress("DEPRECATION")
        return started!!.getParcelableExtra<Intent>("authIntent")!!.data!!
    }

    @Test
    fun logInAndCreateAccountOpenTheIdentityServersPages() {
        installBrowser()
        open()
        untilShown("Log in")
        compose.onNodeWithText("Log in").performClick()
        val login = identityPageOpened()
        assertEquals("${identity.server.baseUrl}authorize", login.buildUpon().clearQuery().build().toString())
        assertEquals(null, login.getQueryParameter("prompt"))

        compose.onNodeWithText("Create account").performClick()
        assertEquals("registration", identityPageOpened().getQueryParameter("prompt"))

        // Closing the browser ends the sign-in under way
        identity.repository.setLoginResult(IdentityLoginResult.UserLoginCancel)
        untilOnMainLooper { !ViewModelProvider(host)[AccountViewModel::class.java].showLoadingAnimation.value }
        untilOnMainLooper { synchronized(events) { events.containsAll(listOf("initial_landing_page_viewed", "login_initiated", "create_account_initiated")) } }
    }

    @Test
    fun withoutABrowserTheSignInFailsWithAMessage() {
        open()
        untilShown("Log in")
        compose.onNodeWithText("Log in").performClick()
        untilShown("We could not sign you in. Try again.")
    }

    @Test
    fun offlineTheButtonsAreOffUnderTheConnectionMessage() {
        open(online = false)
        untilShown("No connection. Try again when you are online.")
        compose.onNodeWithText("Create account").assertIsNotEnabled()
    }
}
