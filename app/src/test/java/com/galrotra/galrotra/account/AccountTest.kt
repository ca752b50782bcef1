/*
 * Builds the account repositories and use cases directly on Robolectric's application, with an
 * IdentityFixture standing for the identity server, and checks the user, status and membership
 * they report as sign-in state changes. A ViewerRepository reads the viewer preferences file and
 * the default preferences' login token; tests write those preferences and then call forceReloadNow
 * so that the repository sees the change. Identity client flows are collected in an IO scope while
 * a test runs, and awaitOnMainLooper waits for the values they emit; close cancels that scope and
 * closes any fixture.
 */
package com.galrotra.galrotra.account

import android.content.Context
import android.preference.PreferenceManager
import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.account.usecases.GetInstallationIdUseCase
import com.galrotra.galrotra.account.usecases.GetIsUserStatusGoodUseCase
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfo
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.purchase.Subscription
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.awaitOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Signing in and out: through the identity SDK against the identity stand-in while identity is
 * enabled, else through the viewer the account server's sign-in stored; and the membership that
 * comes with it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Background collectors run here; cancelling it in close stops them from outliving the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Kept so that close can close it; it stays null in tests that build none.
     */
    private var identity: IdentityFixture? = null

    @After
    fun close() {
        scope.cancel()
        identity?.close()
    }

    /**
     * Each call builds a separate ViewerRepository over the same preferences, so a repository
     * built later sees what earlier ones stored.
     */
    private fun viewerRepository() = ViewerRepository_Factory.newInstance(
        app, PreferencesDatasource_Factory.newInstance(app), APIDatasource(app, OkHttpClient()),
    )

    @Test
    fun identitySignInGivesTheUserAndSignOutForgetsIt() {
        val identity = IdentityFixture(app).also { identity = it }
        val client = IdentityClientImpl(identity.repository)
        val viewerRepository = viewerRepository()
        // Combines the identity client and the viewer repository into one current user.
        val users = DefaultUserRepository(client, viewerRepository)
        // The app follows the identity user while it runs
        scope.launch { client.currentUser.collect {} }

        // The fixture signs in with these claims; the expected UserInfo takes the id user-1 with
        // this email and name, and full access gives a good status.
        identity.logIn(mapOf("email" to "ana@example.com", "name" to "Ana Lopez", "onx:access" to "full"))
        val ana = UserInfo("user-1", "ana@example.com", "Ana Lopez")
        // first skips the null that the flow emits before the sign-in reaches it.
        assertEquals(ana, awaitOnMainLooper { UserInfoAsyncUseCase(users)().first { it != null } })
        assertEquals(ana, UserInfoUseCase(client, viewerRepository)())
        assertEquals("user-1", GetUserIDUseCase(UserInfoUseCase(client, viewerRepository))())
        assertTrue(GetIsUserStatusGoodUseCase(client, viewerRepository)())

        // Revocation is answered with 200 before the session ends.
        identity.server.answer("/oauth2/revoke", 200)
        identity.repository.onSessionEndComplete()
        assertNull(awaitOnMainLooper { users.currentUserFlow.first { it == null } })
        // With no user, the id falls back to an empty string, not null.
        assertEquals("", GetUserIDUseCase(UserInfoUseCase(client, viewerRepository))())
        assertFalse(GetIsUserStatusGoodUseCase(client, viewerRepository)())
    }

    @Test
    fun limitedIdentityAccessIsNotAGoodStatus() {
        val identity = IdentityFixture(app).also { identity = it }
        val client = IdentityClientImpl(identity.repository)
        scope.launch { client.currentUser.collect {} }
        // Only the access claim is set here; limited access must give a status that is not good.
        identity.logIn(mapOf("onx:access" to "limited"))
        // Waits until the user is present, so the false status comes from the access level and not
        // from there being no user.
        awaitOnMainLooper { client.currentUser.first { it != null } }
        assertFalse(GetIsUserStatusGoodUseCase(client, viewerRepository())())
    }

    @Test
    fun withoutIdentityTheStoredViewerIsTheUserUntilItsAccountExpires() {
        val identity = IdentityFixture(app, identityEnabled = false).also { identity = it }
        val client = IdentityClientImpl(identity.repository)
        scope.launch { client.isIdentityEnabled.collect {} }
        // Waits until the client reports identity off, so the use cases below take the stored
        // viewer path.
        awaitOnMainLooper { client.isIdentityEnabled.first { !it } }
        val viewerRepository = viewerRepository()
        // No one signed in yet
        assertEquals(UserInfo(), UserInfoUseCase(client, viewerRepository)())
        assertFalse(GetIsUserStatusGoodUseCase(client, viewerRepository)())
        // getCurrentUser gives null rather than an empty UserInfo while no one is signed in.
        assertNull(DefaultUserRepository(client, viewerRepository).getCurrentUser())
        // A screen already following the user
        val followed = MutableStateFlow<UserInfo?>(UserInfo())
        scope.launch { DefaultUserRepository(client, viewerRepository).currentUserFlow.collect { followed.value = it } }
        // followed starts at an empty UserInfo, so waiting for null shows the collector is running
        // before the viewer is stored.
        awaitOnMainLooper { followed.first { it == null } }

        // What the account server's sign-in stores: the viewer and the login token
        viewerPreferences().edit().putString(ViewerRepository.KEY_UUID, "viewer-1")
            .putString(ViewerRepository.KEY_EMAIL, "bo@example.com").putString(ViewerRepository.KEY_FIRST_NAME, "Bo").commit()
        // The login token sits in the default preferences under the pref_login_token key, not in
        // the viewer file.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(com.galrotra.galrotra.R.string.pref_login_token), "token-1").commit()
        // Makes the repository read the preferences written above; the collector on followed then
        // sees the new user.
        viewerRepository.forceReloadNow()
        val bo = UserInfo("viewer-1", "bo@example.com", "Bo")
        assertEquals(bo, UserInfoUseCase(client, viewerRepository)())
        assertEquals(bo, DefaultUserRepository(client, viewerRepository).getCurrentUser())
        assertEquals(bo, awaitOnMainLooper { followed.first { it == bo } })
        assertEquals("token-1", viewerRepository.getLoginToken())
        assertTrue(GetIsUserStatusGoodUseCase(client, viewerRepository)())
        // With only a first name stored, the combined name is that first name.
        assertEquals("Bo", awaitOnMainLooper { viewerRepository.fetchAccountInfo().first() }?.combinedName)

        // An expiry one millisecond in the past makes the viewer expired and its status not good.
        viewerPreferences().edit().putLong(ViewerRepository.KEY_EXPIRES_AT, System.currentTimeMillis() - 1).commit()
        viewerRepository.forceReloadNow()
        assertTrue(viewerRepository.viewer.isExpired())
        assertFalse(GetIsUserStatusGoodUseCase(client, viewerRepository)())
    }

    @Test
    fun membershipIsBasicUntilSignInStoresOneAndTrialsKeepTheirLevel() {
        val viewerRepository = viewerRepository()
        // With nothing stored, subscription is null, getSubscriptionOrBasic falls back to basic,
        // and the viewer is neither paying nor trial.
        assertNull(viewerRepository.subscription)
        assertTrue(viewerRepository.getSubscriptionOrBasic().isBasic)
        assertFalse(viewerRepository.isViewerAPayingOrTrialUser())

        // ELITE with the trial flag gives an elite trial: isElite is false, yet elite access is
        // granted and the viewer counts as paying or trial.
        viewerPreferences().edit().putString(ViewerRepository.KEY_LEVEL, "ELITE")
            .putBoolean(ViewerRepository.KEY_TRIAL_PERIOD, true)
            .putStringSet(StateRepository.KEY_SUBSCRIPTION_STATES, setOf("US-MT", "US-ID")).commit()
        viewerRepository.forceReloadNow()
        val elite = viewerRepository.subscriptionFlow.value!!
        assertEquals(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE), elite.type)
        assertTrue(elite.isEliteTrial)
        assertFalse(elite.isElite)
        assertTrue(Subscription.hasEliteAccess(elite))
        assertFalse(Subscription.hasPremiumMultiStateAccess(elite))
        assertTrue(viewerRepository.isViewerAPayingOrTrialUser())
        // Each stored state is split at the dash into a country and subdivision pair, and the
        // pairs come back with ID before MT.
        assertEquals(
            listOf(Subscription.Companion.SubscriptionLocation("US", "ID"), Subscription.Companion.SubscriptionLocation("US", "MT")),
            StateRepository(app).getCountrySubdivisions(),
        )

        // An unknown level counts as basic
        viewerPreferences().edit().putString(ViewerRepository.KEY_LEVEL, "GOLD").commit()
        viewerRepository.forceReloadNow()
        // GOLD is not a known level, so the type falls back to BASIC and the viewer no longer
        // counts as paying.
        assertEquals(Subscription.Type.BASIC, viewerRepository.getSubscription()?.type)
        assertFalse(viewerRepository.isViewerAPayingOrTrialUser())
    }

    @Test
    fun theInstallationIdComesFromFirebaseOnceAndIsKeptAfterwards() {
        val preferences = PreferencesDatasource_Factory.newInstance(app)
        // The first call obtains an id and stores it under InstallationId; the second call must
        // return that same stored id.
        val id = awaitOnMainLooper { GetInstallationIdUseCase(preferences, scope)() }
        assertTrue(id.isNotEmpty())
        assertEquals(id, awaitOnMainLooper { preferences.fetchStringPreference("InstallationId").first { it != null } })
        assertEquals(id, awaitOnMainLooper { GetInstallationIdUseCase(preferences, scope)() })
    }

    /**
     * The viewer repository's own preferences file, separate from the default preferences that
     * hold the login token.
     */
    private fun viewerPreferences() = app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
}
