/*
 * Tests LocationSharingButtonViewModel and LocationSharingManageAccessViewModel against real
 * collaborators. These are viewer and preference storage, a split provider fed from a local
 * properties file, connectivity helpers, and a SharingRepository whose APIs point at a local REST
 * server. Analytics events go into a CopyOnWriteArrayList, since work in the shared scope runs on
 * IO threads while the test thread reads the list. The button tests follow taps through the
 * preamble, the missing-name alert and session start. The manage-access tests remove one member
 * online, checking the DELETE and the events, and offline, where nothing is sent.
 */
package com.galrotra.galrotra.sharing

import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.IsLocationSharingInitiateEnabledUseCase
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonUIEvent
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.sharing.presentation.manageaccess.LocationSharingManageAccessViewModel
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessUIEvent
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LocationSharingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; stop cancels the whole scope
     * after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val rest = RestStandInServer()
    private val events = CopyOnWriteArrayList<AnalyticsEvent>()
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            events += event
        }
    }
    /**
     * Runs during construction: the server URL is written before the two APIs are built, so their
     * requests reach the local server the tests answer from.
     */
    private val repository = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        SharingRepository(XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), SharingModule.provideSharingApi(OkHttpClient(), app))
    }
    private val guide = SharedWithUser(uuid = "guide-1", displayName = "Guide")

    @After
    fun stop() {
        scope.cancel()
        rest.close()
    }

    private fun buttonViewModel(firstName: String?): LocationSharingButtonViewModel {
        // Writes the split file into the localhost folder under the cache directory, turning the
        // initiate flag on before SplitSDKProvider is built.
        File(app.cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties")
            .writeText("location_sharing_mvp_initiate on")
        // A null first name removes that key from the viewer preferences, which is what makes the
        // missing-name alert appear in the first test.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").putString(ViewerRepository.KEY_FIRST_NAME, firstName).commit()
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val split = SplitSDKProvider(app, EmployeeSettings(preferences, viewer), viewer)
        return LocationSharingButtonViewModel(
            preferences, viewer, onlineConnectivityUtils(app, scope), IsLocationSharingInitiateEnabledUseCase(split), send, split,
        )
    }

    /**
     * Online uses the shared helper; offline builds AndroidConnectivityUtils over the real
     * ConnectivityManager on an unconfined dispatcher, without marking the network online.
     */
    private fun manageAccess(online: Boolean) = LocationSharingManageAccessViewModel(
        repository, send,
        if (online) onlineConnectivityUtils(app, scope)
        else AndroidConnectivityUtils(app, app.getSystemService(ConnectivityManager::class.java), Dispatchers.Unconfined, scope),
        BuildSharePayloadUseCase(),
    )

    @Test
    fun theButtonShowsThePreambleThreeTimesThenAsksForANameBeforeASessionStarts() {
        val viewModel = buttonViewModel(firstName = null)
        // Waits until the split flag, the MVP switch and connectivity have all arrived in the
        // state, since they are filled in asynchronously.
        untilOnMainLooper { viewModel.locationSharingButtonState.value.run { locationSharingBetaInitiateEnabled && mvpEnabled && isOnline } }
        assertTrue(viewModel.locationSharingButtonState.value.showBadge)
        val tap = LocationSharingButtonUIEvent.ButtonTapped(allPermissionsGranted = true, shouldShowRationale = false)

        // Each round shows the preamble, then the missing-name alert blocks the session until
        // acknowledged, and updateSessionStarted sets canStartSession back to false.
        repeat(3) {
            viewModel.handleUIEvent(tap)
            untilOnMainLooper { viewModel.locationSharingButtonState.value.showPreambleAlert }
            viewModel.handleUIEvent(LocationSharingButtonUIEvent.PreambleAlertAcknowledged)
            assertTrue(viewModel.locationSharingButtonState.value.run { showMissingNameAlert && !canStartSession })
            viewModel.handleUIEvent(LocationSharingButtonUIEvent.NameRequiredAlertAcknowledged)
            assertTrue(viewModel.locationSharingButtonState.value.canStartSession)
            viewModel.updateSessionStarted()
            untilOnMainLooper { !viewModel.locationSharingButtonState.value.canStartSession }
        }
        // After three preambles the badge is expected gone.
        assertTrue(!viewModel.locationSharingButtonState.value.showBadge)

        // On a fourth tap the preamble is skipped and the missing-name alert comes straight up,
        // still blocking the session.
        viewModel.handleUIEvent(tap)
        untilOnMainLooper { viewModel.locationSharingButtonState.value.showMissingNameAlert }
        assertTrue(!viewModel.locationSharingButtonState.value.canStartSession)
    }

    @Test
    fun permissionsRefusedForGoodAskForThemInSettingsFirst() {
        val viewModel = buttonViewModel(firstName = "Ann")
        untilOnMainLooper { viewModel.locationSharingButtonState.value.isOnline }
        viewModel.handleUIEvent(LocationSharingButtonUIEvent.ButtonTapped(allPermissionsGranted = false, shouldShowRationale = false))
        untilOnMainLooper { viewModel.locationSharingButtonState.value.showManualPermissionsAlert }

        // Agreeing closes the permissions alert and moves on to the preamble.
        viewModel.handleUIEvent(LocationSharingButtonUIEvent.ManualPermissionsAgreed)
        val state = viewModel.locationSharingButtonState.value
        assertTrue(state.showPreambleAlert && !state.showManualPermissionsAlert)
    }

    @Test
    fun theOwnerTakesAMembersAccessAway() {
        // Answers the grant deletion for this session and member with 204.
        rest.answer("DELETE", "/v1/grants/LOCATION_SESSION/session-1/user/guide-1", 204)
        val viewModel = manageAccess(online = true)
        // The view model is told the viewer owns session-1 before any removal is attempted.
        viewModel.updateManageAccessStateFromSessionState("session-1", viewerIsOwner = true)
        untilOnMainLooper { viewModel.manageAccessState.value.isOnline }

        viewModel.handleUIEvent(LocationSharingManageAccessUIEvent.RemoveSingleUser("session-1", guide))
        // The remove event only records the member waiting for a decision; the request comes from
        // handleRemovalDecision.
        assertEquals(guide, viewModel.manageAccessState.value.memberToRemove)
        viewModel.handleRemovalDecision("session-1", remove = true, members = setOf(guide))

        // The DELETE is sent off the test thread, so the test waits until the server has seen it.
        untilOnMainLooper { rest.requests.any { it.method == "DELETE" } }
        // single() also shows that exactly one request reached the server.
        assertEquals("all_grants=false", rest.requests.single().query)
        // Once removal completes the pending member is cleared, and the events show initiation
        // then completion in that order.
        assertNull(viewModel.manageAccessState.value.memberToRemove)
        assertEquals(
            listOf("share_access_revoke_initiated", "share_access_revoked"),
            events.map { it.eventName },
        )
    }

    @Test
    fun offlineNoAccessIsTakenAway() {
        val viewModel = manageAccess(online = false)
        viewModel.handleUIEvent(LocationSharingManageAccessUIEvent.RemoveSingleUser("session-1", guide))
        // Offline, the same remove event raises the offline prompt.
        assertTrue(viewModel.manageAccessState.value.showOfflineRemovePrompt)

        // Confirming the offline prompt is a cancel: nothing is sent.
        viewModel.handleRemovalDecision("session-1", remove = true, members = setOf(guide))
        viewModel.offlinePromptDismiss()
        // No request of any kind reached the server, and the last event recorded is the
        // cancellation.
        assertTrue(rest.requests.isEmpty())
        assertEquals("share_access_revoke_canceled", events.last().eventName)
        assertTrue(!viewModel.manageAccessState.value.showOfflineRemovePrompt)
    }
}
