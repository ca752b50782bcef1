package com.galrotra.galrotra.locationsharing

import android.content.Context
import android.preference.PreferenceManager
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.location.OnXGpsLocationManagerImpl
import com.galrotra.common.utils.LocationUtilsImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.UserInfo
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.locationsharing.domain.LocationSharingServiceAction
import com.galrotra.galrotra.locationsharing.states.SessionUiState
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchLocationSharingSharedUsersUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharesForContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingErrorDialog
import com.galrotra.galrotra.sharing.presentation.manageaccess.LocationSharingManageAccessViewModel
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessScreen
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQLImpl
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp
import com.galrotra.locationsharing.data.repository.LocationSharingRepositoryGraphQL
import com.galrotra.locationsharing.data.repository.LocationSharingSessionRetryImpl
import com.galrotra.locationsharing.data.repository.policy.RetrySettingsImpl
import com.galrotra.locationsharing.domain.repository.LocationSharingError
import com.galrotra.locationsharing.domain.usecases.EndSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LeaveSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LocationUpdatesUseCase
import com.galrotra.locationsharing.domain.usecases.PostLocationUpdateUseCase
import com.galrotra.locationsharing.domain.usecases.SessionCountUseCase
import com.galrotra.locationsharing.domain.usecases.SubscribeToSessionUseCase
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import dagger.Lazy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The location sharing session as its view model runs it, on the app's supergraph client and
 * sharing service pointed at the stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSharingSessionTest {
    /**
     * The activity rule launches the main activity; the tests later replace its content, and in
     * the first test its view models as well.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing child, such as the action collector, from cancelling the
     * rest of the scope; stop() cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val graphql = GraphQLStandInServer()
    private val rest = RestStandInServer()
    /**
     * CopyOnWriteArrayList lets the collector and send append while assertions iterate, with no
     * concurrent-modification failures.
     */
    private val events = CopyOnWriteArrayList<AnalyticsEvent>()
    private val actions = CopyOnWriteArrayList<LocationSharingServiceAction>()
    /**
     * One connectivity helper is shared by the Apollo client, the location sharing repository, the
     * session view model and the manage-access view model.
     */
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)
    /**
     * Records every analytics event in the order it was sent; the tests check the last event's
     * properties and whether any event has a given name.
     */
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            events += event
        }
    }
    private val sharing = run {
        // android.preference.PreferenceManager is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        SharingRepository(XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), SharingModule.provideSharingApi(OkHttpClient(), app))
    }

    @After
    fun stop() {
        apolloClient.close()
        graphql.close()
        rest.close()
        scope.cancel()
    }

    /**
     * Each call builds a new view model with its own repository and location manager, and starts
     * collecting its service actions into actions on the test scope.
     */
    private fun viewModel(): LocationSharingSessionViewModel {
        val locationSharing = LocationSharingRepositoryGraphQL(
            LocationSharingApiGraphQLImpl(apolloClient),
            object : LocationSharingApiHttp {},
            LocationSharingSessionRetryImpl(RetrySettingsImpl(0, 0)),
            { app.getSharedPreferences("location_sharing", Context.MODE_PRIVATE) },
            connectivity,
            Dispatchers.IO,
        )
        val locationManager = OnXGpsLocationManagerImpl(app, 0f, 1000L, Dispatchers.IO, LocationUtilsImpl())
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        // The current user is fixed as "owner", the same account id the first test's session lists
        // as its first member, which is what viewerIsSessionOwner() is checked against.
        val user = object : UserRepository {
            override val currentUserFlow = MutableStateFlow(UserInfo(userId = "owner"))
            override fun getCurrentUser() = currentUserFlow.value
        }
        return LocationSharingSessionViewModel(
            sharing, locationSharing, Lazy { locationManager },
            SubscribeToSessionUseCase(locationSharing), EndSessionUseCase(locationSharing), LeaveSessionUseCase(locationSharing),
            PostLocationUpdateUseCase(locationSharing), LocationUpdatesUseCase(locationManager), BuildSharePayloadUseCase(),
            FetchLocationSharingSharedUsersUseCase(sharing, Dispatchers.IO), GetDeviceIdUseCase(Dispatchers.IO),
            SessionCountUseCase(preferences), user, connectivity, FetchSharesForContentUseCase(sharing),
            send,
            SplitSDKProvider(app, EmployeeSettings(preferences, viewer), viewer),
        ).also { vm -> scope.launch { vm.locationServiceFlow.collect { actions += it } } }
    }

    /**
     * Wraps session fields, given without braces, in the response envelope: body(""""id":"s-1"""")
     * yields a successful LocationTrackerBody whose session object starts with its typename and
     * then "id":"s-1", plus a context with a consistency token.
     */
    private fun body(session: String) =
        """{"__typename":"LocationTrackerBody","success":true,"session":{"__typename":"LocationTrackerSession",$session},"context":{"__typename":"LocationTrackerResponseContext","consistencyToken":"t"}}"""

    /**
     * One active member with a single device location at fixed coordinates and time; the joined
     * date is the only field that varies besides the account id.
     */
    private fun member(accountId: String, joined: String) =
        """{"__typename":"LocationTrackerSessionMember","accountId":"$accountId","joinDate":"$joined","isActive":true,"location":[{"__typename":"LocationTrackerLocation","entity":{"__typename":"LocationTrackerEntity","type":"device","id":"d"},"coordinates":{"__typename":"LocationTrackerCoordinate","lat":45.1,"long":-111.2},"observedAt":"2025-06-01T10:00:00Z"}]}"""

    /**
     * A GraphQL error response whose message and extensions code are both the given code,
     * attributed to the location-tracker service.
     */
    private fun routerError(code: String) = """{"errors":[{"message":"$code","extensions":{"code":"$code","service":"location-tracker"}}]}"""

    @Test
    fun theOwnerStartsASessionSeesWhoJoinedAndEndsIt() {
        // The create call is answered with session s-1 and an upload frequency, and no members
        // yet.
        graphql.respond("LocationTrackerCreateSession", """{"data":{"locationTrackerCreateSession":${body(""""id":"s-1","uploadFrequency":3000""")}}}""")
        val members = listOf(member("owner", "2025-06-01T09:00:00Z"), member("guide-1", "2025-06-01T09:30:00Z"))
        // The subscription is answered in parts, its one payload listing the owner and guide-1 as
        // members.
        graphql.respondInParts(
            "LocationTrackerSubscribeToSession",
            """{"payload":{"data":{"locationTrackerSubscribeToSession":${body(""""id":"s-1","members":[${members.joinToString(",")}]""")}}}}""",
        )
        // Only guide-1's public profile is answered, and the assertion below expects the
        // shared-with list to hold just that name.
        rest.answer("GET", "/v1/users/guide-1/public_profile", 200, """{"first_name":"Ann","last_name":"Lee","name":"Ann Lee"}""")
        val viewModel = viewModel()

        viewModel.startLocationSharingSession()
        // Waits until the session is idle with metadata for s-1 and the shared-with users have
        // loaded; either alone is not enough for the assertions after it.
        untilOnMainLooper { (viewModel.sessionState.value as? SessionUiState.Idle)?.metadata?.sessionId == "s-1" && viewModel.sharedWithUsersState.value.isNotEmpty() }
        assertEquals(listOf("Ann Lee"), viewModel.sharedWithUsersState.value.map { it.displayName })
        assertTrue(viewModel.viewerIsSessionOwner())
        // Checks the exact variables the create-session call sent, taken from the first recorded
        // request with that operation name.
        assertEquals(mapOf("input" to mapOf("deviceId" to "")), graphql.received.first { it.operationName == "LocationTrackerCreateSession" }.variables)

        // The owner ends the ride from the manage-access sheet, on the activity's view models
        graphql.respond("LocationTrackerEndSession", """{"data":{"locationTrackerEndSession":{"__typename":"LocationTrackerBody","success":true}}}""")
        val manageAccess = LocationSharingManageAccessViewModel(sharing, send, connectivity, BuildSharePayloadUseCase())
        rule.activityRule.scenario.onActivity { activity ->
            // The main activity makes its own session view model as it starts (its sharing
            // component follows it): the test's take the place of the activity's.
            activity.viewModelStore.clear()
            // Each initializer is keyed by the class it returns, so the two ViewModelProvider
            // lookups below get exactly these two instances.
            val factory = viewModelFactory {
                initializer { viewModel }
                initializer { manageAccess }
            }
            // Requesting each view model stores it in the cleared store before the screen
            // composes, so the screen's own lookups find the test's instances.
            ViewModelProvider(activity, factory)[LocationSharingSessionViewModel::class.java]
            ViewModelProvider(activity, factory)[LocationSharingManageAccessViewModel::class.java]
            activity.setContent { LocationSharingManageAccessScreen() }
        }
        // The sheet takes the owner's title once its state follows the session's (which the
        // stand-in's ended subscriptions may have the session follow again first)
        untilOnMainLooper { rule.onAllNodesWithText("Manage group ride").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Ann Lee").assertExists()
        // Tapping end only opens the confirmation prompt; the ending itself is done through the
        // view model below.
        rule.onNodeWithText("End group ride").performClick()
        rule.onNodeWithText("End this group ride?").assertExists()
        // The stand-in ends each subscription, which the session follows again at once; the ride is
        // ended (as the prompt's confirm does) while the session is followed, and ended again should
        // a following that was under way as it ended bring the session back
        var endedIn: SessionUiState? = null
        untilOnMainLooper {
            val state = viewModel.sessionState.value
            // Identity comparison with !== tells a new state object apart from one that is merely
            // equal to it.
            if ((state as? SessionUiState.Idle)?.metadata != null && state !== endedIn) {
                endedIn = state
                viewModel.endLocationSharingSession()
            }
            state == SessionUiState.Idle() && graphql.received.any { it.operationName == "LocationTrackerEndSession" } &&
                LocationSharingServiceAction.STOP in actions
        }
        assertEquals(SessionUiState.Idle(), viewModel.sessionState.value)
        assertTrue(viewModel.restoredSessionId.isNullOrEmpty())
        // The first action recorded is START, emitted when the session began.
        assertEquals(LocationSharingServiceAction.START, actions.first())
        assertTrue(events.any { it.eventName == "location_sharing_ended" })
    }

    /**
     * When accepting a share link fails, the view model shows an error and never reaches the
     * supergraph.
     */
    @Test
    fun aShareLinkThatCantBeReadStartsNoSession() {
        // Accepting the grant is answered 404 with a title in its details; that title is expected
        // as the analytics reason code.
        rest.answer("POST", "/v1/grants/accept", 404, """{"details":{"title":"This link has expired"}}""")
        val viewModel = viewModel()

        viewModel.sessionAccepted("share-1")
        untilOnMainLooper { viewModel.sessionState.value is SessionUiState.Error }
        assertTrue(viewModel.sessionErrorState.value is LocationSharingError.SharingError)
        assertEquals("This link has expired", events.last().properties.toMap()["reason_code"])
        // No GraphQL request at all was made, so no session was created or subscribed to.
        assertTrue(graphql.received.isEmpty())
    }

    /**
     * The grant is accepted but the subscription is refused, which should surface as a forbidden
     * error and stop the location service.
     */
    @Test
    fun aUserWithoutAccessToTheSessionIsToldSoAndTheSessionStops() {
        // The accepted grant points at session s-2, of the location tracker session type, shared
        // from guide-1.
        rest.answer(
            "POST", "/v1/grants/accept", 201,
            """{"data":[{"app":"hunt","id":"grant-1","role":"contributor","from":"guide-1","entity":{"id":"s-2","type":"location_tracker_session"},"to":{"type":"user"}}]}""",
        )
        // The subscription's only part is a router error coded FORBIDDEN.
        graphql.respondInParts("LocationTrackerSubscribeToSession", routerError("FORBIDDEN"))
        val viewModel = viewModel()

        viewModel.sessionAccepted("share-1")
        // Waits for both the error and the STOP action, since they may arrive in either order.
        untilOnMainLooper { viewModel.sessionErrorState.value != null && LocationSharingServiceAction.STOP in actions }
        val error = viewModel.sessionErrorState.value
        assertTrue(error is LocationSharingError.Forbidden)
        // After the refusal the session is back to a plain Idle with no metadata.
        assertEquals(SessionUiState.Idle(), viewModel.sessionState.value)

        // The error dialog gets the captured error and clears the view model's error when
        // dismissed; the check is on the message it shows for a forbidden session.
        rule.activityRule.scenario.onActivity { it.setContent { LocationSharingErrorDialog(error) { viewModel.clearErrorState() } } }
        rule.onNodeWithText("This group ride is no longer available.").assertExists()
    }
}
