package com.galrotra.galrotra.sharing

import android.content.Context
import android.preference.PreferenceManager
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.location.OnXGpsLocationManagerImpl
import com.galrotra.common.utils.LocationUtilsImpl
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfo
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.common.ActualString
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupThumbnailUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchPhotoCountForMarkupsUseCase
import com.galrotra.galrotra.content.presentation.markupList.domain.CreateMarkupItemStateListUseCase
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.usecases.BuildReceivedShareInfoUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildShareLinkRequestBodyUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchLocationSharingSharedUsersUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchShareAuthorFromIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharesForContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetCameraPositionForSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SharingAnalyticsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SharingUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableCollectionsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableMarkupsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableRoutesUseCase
import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.LocationSharingBasicUserUpsellDialogFragment
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupsScreen
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQLImpl
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp
import com.galrotra.locationsharing.data.repository.LocationSharingRepositoryGraphQL
import com.galrotra.locationsharing.data.repository.LocationSharingSessionRetryImpl
import com.galrotra.locationsharing.data.repository.policy.RetrySettingsImpl
import com.galrotra.locationsharing.domain.usecases.EndSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LeaveSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LocationUpdatesUseCase
import com.galrotra.locationsharing.domain.usecases.PostLocationUpdateUseCase
import com.galrotra.locationsharing.domain.usecases.SessionCountUseCase
import com.galrotra.locationsharing.domain.usecases.SubscribeToSessionUseCase
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.legacyWrapperMarkupRepository
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import com.talretro.domain.provider.RGBAColorProvider
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The receiver's side of a share, through the activity's sharing view models on the REST stand-in:
 * the receiver dialog for a link's share, and the upsell that a basic member gets for a location
 * session.
 */
@RunWith(RobolectricTestRunner::class)
class SharingReceiverTest {
    /** An app activity whose sharing view models are the test's; its other view models come from the graph. */
    class Host : BaseActivity() {
        /**
         * Any view model class in the companion map is created by its lambda, and every other
         * class falls through to the injecting factory. The getter builds a new factory on each
         * access, but models made through it are still kept in the activity's ViewModelStore.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                // The map is keyed by Class<*>, so the result needs an unchecked cast to T. A
                // missing entry gives null, and the elvis then falls through to the injecting
                // factory.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    viewModels[modelClass]?.invoke() as T? ?: injectingViewModelFactory.create(this@Host).create(modelClass, extras)
            }
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A SupervisorJob keeps one failed child from cancelling the event collector and the
     * connectivity helpers that share this scope. The scope is cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val rest = RestStandInServer().also {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, it.baseUrl).commit()
    }
    /**
     * The graphql path is appended directly to baseUrl, so it relies on baseUrl ending with a
     * slash.
     */
    private val apollo = ApolloClient.Builder().serverUrl("${rest.baseUrl}graphql").build()
    /**
     * Events are added from IO coroutines while the test reads them on its own thread, so the list
     * is a thread-safe copy-on-write list.
     */
    private val events = CopyOnWriteArrayList<AnalyticsEvent>()
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) { events += event }
    }
    private val identity = IdentityFixture(app, identityEnabled = false)
    private val xgps = XgpsApiModule.provideXgpsAPI(OkHttpClient(), app)
    /**
     * One SharingRepository instance is passed to the use case, the view models and the tests, so
     * share info set on it here is what the dialogs read.
     */
    private val sharing = SharingRepository(xgps, SharingModule.provideSharingApi(OkHttpClient(), app))
    /**
     * The current user is fixed to viewer-1 and never changes during a test.
     */
    private val users = object : UserRepository {
        override val currentUserFlow = MutableStateFlow(UserInfo(userId = "viewer-1"))
        override fun getCurrentUser() = currentUserFlow.value
    }
    private val preferences = PreferencesDatasource(app)
    /**
     * The tests edit this viewer's preferences afterwards and call forceReloadNow to apply the
     * changes.
     */
    private val viewers = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
    private val markups = ContentItemDataModule().providesUserCreatedContentDatabase(app).let { database ->
        legacyWrapperMarkupRepository(
            app, MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), users, xgps), UserCreatedContentRepository(database), users,
        )
    }
    private val analytics = SharingAnalyticsUseCase(
        FetchPhotoCountForMarkupsUseCase(markups), GetUserIDUseCase(UserInfoUseCase(IdentityClientImpl(identity.repository), viewers)),
        send, FetchCollectionContentUseCase(markups), Dispatchers.IO,
    )
    /**
     * Session preferences come from their own file named location_sharing, and connectivity runs
     * on the test's scope.
     */
    private val locationSharing = LocationSharingRepositoryGraphQL(
        LocationSharingApiGraphQLImpl(apollo), object : LocationSharingApiHttp {},
        LocationSharingSessionRetryImpl(RetrySettingsImpl(0, 0)),
        { app.getSharedPreferences("location_sharing", Context.MODE_PRIVATE) }, onlineConnectivityUtils(app, scope), Dispatchers.IO,
    )
    /**
     * Link resolution, received-share building and link request bodies all share the same xgps API
     * and SharingRepository, and all run on Dispatchers.IO.
     */
    private val sharingUseCase = SharingUseCase(
        analytics, sharing, BuildReceivedShareInfoUseCase(xgps, RouteClient(), LandAreasRepository(), Dispatchers.IO),
        BuildShareLinkRequestBodyUseCase(), Dispatchers.IO, locationSharing,
    )
    /**
     * The land-areas flag is forced on through localhost feature control when this view model is
     * built.
     */
    private val sharingViewModel = SharingViewModel(
        sharing,
        IsLandAreasPhase1And2EnabledUseCase(
            FetchOnOffTreatmentUseCase(localhostFeatureControl(app, mapOf(IsLandAreasPhase1And2EnabledUseCase.FLAG to "on")))
        ),
        sharingUseCase,
        markups,
    )
    /**
     * Presentation events are added from the IO scope, so this list also has to accept writes from
     * another thread.
     */
    private val presented = CopyOnWriteArrayList<SharingPresentationEvent>()

    init {
        // The synchronizer and location manager are built once here and captured by the lambdas
        // below, so every view model made from the map shares them.
        val synchronizer = Synchronizer(
            xgps, XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), preferences, viewers, EmployeeSettings(preferences, viewers),
            XgpsApiModule.provideRouteAPIV1(OkHttpClient(), app), app,
        )
        val locationManager = OnXGpsLocationManagerImpl(app, 0f, 1000L, Dispatchers.IO, LocationUtilsImpl())
        // Each test instance's init replaces the companion map, so the Host built later in that
        // test sees that test's models. The SharingViewModel entry always returns the one field
        // instance, while the other entries build a new model on each call.
        viewModels = mapOf(
            SharingViewModel::class.java to { sharingViewModel },
            SharingReceiverViewModel::class.java to { SharingReceiverViewModel(viewers) },
            ReceiveSharedMarkupViewModel::class.java to {
                ReceiveSharedMarkupViewModel(
                    sharing, FetchShareAuthorFromIdUseCase(markups), analytics,
                    DeleteShareableContentUseCase(
                        DeleteShareableCollectionsUseCase(markups, RouteClient(), synchronizer),
                        DeleteShareableMarkupsUseCase(markups, synchronizer), DeleteShareableRoutesUseCase(RouteClient()),
                    ),
                    GetCameraPositionForSharePayloadUseCase(),
                    CreateMarkupItemStateListUseCase(FetchMarkupThumbnailUseCase(markups, WaypointAttributesImpl(app, object : RGBAColorProvider {
                        override fun getRGBAColor(colorResId: Int) = RGBAColor(app.getColor(colorResId))
                    }, AppWaypointIcons()))),
                )
            },
            LocationSharingSessionViewModel::class.java to {
                LocationSharingSessionViewModel(
                    sharing, locationSharing, Lazy { locationManager },
                    SubscribeToSessionUseCase(locationSharing), EndSessionUseCase(locationSharing), LeaveSessionUseCase(locationSharing),
                    PostLocationUpdateUseCase(locationSharing), LocationUpdatesUseCase(locationManager), BuildSharePayloadUseCase(),
                    FetchLocationSharingSharedUsersUseCase(sharing, Dispatchers.IO), GetDeviceIdUseCase(Dispatchers.IO),
                    SessionCountUseCase(preferences), users, onlineConnectivityUtils(app, scope), FetchSharesForContentUseCase(sharing),
                    send, SplitSDKProvider(app, EmployeeSettings(preferences, viewers), viewers),
                )
            },
        )
        // Collection starts in init, before any test sends an event.
        scope.launch { sharingViewModel.presentationEvents.collect { presented += it } }
    }

    /**
     * Built lazily, so the companion map is already set when the activity first asks for a view
     * model; setup() brings it to resumed.
     */
    private val host by lazy { Robolectric.buildActivity(Host::class.java).setup().get() }

    @After
    fun stop() {
        apollo.close()
        identity.close()
        rest.close()
        scope.cancel()
    }

    /**
     * Polls the main looper until at least one node shows the text. Fetching all matching nodes
     * gives an empty list rather than failing while nothing matches yet.
     */
    private fun shown(text: String) = untilOnMainLooper { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Resolves the link, then adds the receiver dialog straight into the content view with
     * commitNow, so the fragment is attached when this returns. Callers remove it when they need a
     * fresh dialog.
     */
    private fun receiveLink(shareId: String) = runBlocking {
        resolveLink(shareId)
        SharingReceiverDialogFragment.newInstance(true).also {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    /**
     * Both the share lookup and its markup list are answered before resolving. The share names one
     * markup entity with the reader role.
     */
    private suspend fun resolveLink(shareId: String) {
        rest.answer("GET", "/v1/shares/$shareId", 200,
            """{"data":{"id":"$shareId","from":"sender-1","entities":[{"id":"m1","type":"markup"}],"link":{"role":"reader","url":"https://share.example/s/$shareId"}}}""")
        rest.answer("GET", "/v1/shares/$shareId/markups", 200,
            """[{"uuid":"m1","name":"Stand","created_at":"2024-03-15T22:05:09Z","updated_at":"2024-03-15T22:05:09Z","type":"WAYPOINT",
               "geojson":{"type":"Feature","geometry":{"type":"Point","coordinates":[-111.0,45.0]},"properties":{"icon":"Tent"}}}]""")
        sharingUseCase.resolveShareEntity(shareId, saveShareAfterAccept = true, isLocationSharingBetaReceiveEnabled = true)
    }

    @Test
    fun aLinksShareIsAcceptedWithTheServiceOnceTheReceiverHasAName() {
        // A receiver without a name is sent to the name editor first, and nothing is accepted
        val first = receiveLink("share-1")
        // No viewer name is stored when the first dialog opens, so accepting should emit only
        // PresentEditProfile and send no accept request.
        shown("Accept")
        rule.onNodeWithText("Accept").performClick()
        untilOnMainLooper { presented.isNotEmpty() }
        assertEquals(listOf<SharingPresentationEvent>(SharingPresentationEvent.PresentEditProfile), presented.toList())
        assertTrue(rest.requests.none { it.path == "/v1/grants/accept" })
        // The first dialog is removed so that the second Accept click can only reach the new
        // dialog.
        host.supportFragmentManager.beginTransaction().remove(first).commitNow()

        // Named now, the receiver accepts: the service gives the grant and the app opens the markup
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").putString(ViewerRepository.KEY_FIRST_NAME, "Ann").commit()
        // The id and first name are written to preferences, and the reload makes the viewer pick
        // them up.
        viewers.forceReloadNow()
        rest.answer("POST", "/v1/grants/accept", 201,
            """{"data":[{"app":"hunt","id":"grant-1","role":"reader","from":"sender-1","entity":{"id":"m1","type":"markup"},"to":{"type":"user"}}]}""")
        // Cleared so that the single-event assertion below sees only what the second acceptance
        // emits.
        presented.clear()
        receiveLink("share-2")
        // Waits until the new dialog's state no longer requires a name before clicking; in the
        // first case a click with a name required went to the editor.
        untilOnMainLooper { !ViewModelProvider(host)[SharingReceiverViewModel::class.java].state.value.isNameRequired }
        rule.onNodeWithText("Accept").performClick()

        // The presentation event and the analytics event both arrive asynchronously, so the poll
        // waits for both.
        untilOnMainLooper { presented.isNotEmpty() && events.any { it.eventName == "share_link_accepted" } }
        // The event carries the markup type and the entity id from the grant.
        assertEquals(SharingPresentationEvent.PresentAcceptedShareDetails(ShareType.MARKUP, "m1", true), presented.single())
        // The accept request body is exactly the share id as JSON.
        assertEquals("""{"share_id":"share-2"}""", rest.requests.single { it.path == "/v1/grants/accept" }.text)
    }

    @Test
    fun aLinksMarkupsShowOnTheSheetAndAcceptingAReadersShareEndsOnTheViewOnlyAlert() {
        // Here the link is resolved without the receiver dialog, and the markup screen is given
        // the view model directly.
        runBlocking { resolveLink("share-3") }
        rest.answer("POST", "/v1/grants/accept", 201,
            """{"data":[{"app":"hunt","id":"grant-3","role":"reader","from":"sender-1","entity":{"id":"m1","type":"markup"},"to":{"type":"user"}}]}""")
        // Taken from the host, so it comes from the companion map's lambda with real storage and
        // the delete use case.
        val model = ViewModelProvider(host)[ReceiveSharedMarkupViewModel::class.java]
        // The receiver dialog reads the share's details when it opens
        model.syncMarkups()
        // Set by the screen's exit callback. It is checked to be false after accepting and true
        // only after OK.
        var exited = false
        host.setContent { ReceiveSharedMarkupsScreen(onExit = { exited = true }, viewModel = model) }

        shown("Stand")
        // The sheet groups the one shared waypoint and shows the count in the heading.
        rule.onNodeWithText("Waypoints (1)").assertExists()
        rule.onNodeWithText("Accept").performClick()
        // With the reader role, accepting ends on a view-only notice instead of exiting.
        shown("View only")
        assertTrue(rest.requests.any { it.path == "/v1/grants/accept" && it.text == """{"share_id":"share-3"}""" })
        assertEquals(false, exited)
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        assertTrue(exited)
    }

    @Test
    fun aBasicMemberDecliningTheUpsellDropsTheShareAndUpgradingOpensThePurchaseScreen() {
        sharing.setShareInfo(ReceivedShareInfo("share-1", ShareType.LOCATION_SESSION, "sender-1"))

        // The first name is padded with spaces but shown trimmed in the title. Declining clears
        // the share info stored on the repository.
        LocationSharingBasicUserUpsellDialogFragment.newInstance("  Ann ", null, "Someone", null).show(host.supportFragmentManager, "upsell")
        shown("Ann is sharing their location with you")
        rule.onNodeWithText("Not now").performClick()
        rule.waitForIdle()
        assertNull(sharing.shareInfo.value)

        // With no first name and a blank second value, the third argument is shown instead.
        // Upgrade should post a purchase-screen request and dismiss the dialog.
        LocationSharingBasicUserUpsellDialogFragment.newInstance(null, "  ", "Someone", null).show(host.supportFragmentManager, "upsell")
        shown("Someone is sharing their location with you")
        rule.onNodeWithText("Upgrade").performClick()
        rule.waitForIdle()
        // MainActivityViewModel is not in the map, so it comes from the injecting factory. The
        // request is read from its requests value.
        val request = ViewModelProvider(host)[MainActivityViewModel::class.java].requests.value!!.peekContent()
        assertEquals(ActualString("location sharing"), (request as MainActivityViewModel.Request.PurchaseScreen).title)
        assertNull(host.supportFragmentManager.findFragmentByTag("upsell"))
    }

    /**
     * Kept in the companion so the Host activity, which Robolectric creates from its class alone,
     * can reach the test's view models. Each test's init overwrites it.
     */
    private companion object {
        var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
    }
}
