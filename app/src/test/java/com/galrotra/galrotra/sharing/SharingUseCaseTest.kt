package com.galrotra.galrotra.sharing

import android.content.Context
import android.preference.PreferenceManager
import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.testing.IdentityFixture
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfo
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchPhotoCountForMarkupsUseCase
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.exceptions.SharingException
import com.galrotra.galrotra.sharing.domain.usecases.BuildReceivedShareInfoUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildShareLinkRequestBodyUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.LeaveSharedLandAreaUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SharingAnalyticsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SharingUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaColor
import com.galrotra.landareas.domain.model.LandAreaGameType
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.landareas.domain.model.LandAreaUserSettings
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQLImpl
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp
import com.galrotra.locationsharing.data.repository.LocationSharingRepositoryGraphQL
import com.galrotra.locationsharing.data.repository.LocationSharingSessionRetryImpl
import com.galrotra.locationsharing.data.repository.policy.RetrySettingsImpl
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.legacyWrapperMarkupRepository
import com.galrotra.testing.onlineConnectivityUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/**
 * Resolving a received share link and making one, through `SharingUseCase`, and leaving a land area
 * shared with the user, on the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SharingUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its SupervisorJob keeps one failed child from cancelling the others. The scope is used only
     * by the connectivity helper and is cancelled in `stop`.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Property initializers run in declaration order, so the URL setting is committed here before
     * `xgps` and `sharing` below are built.
     */
    private val rest = RestStandInServer().also {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, it.baseUrl).commit()
    }
    private val apollo = ApolloClient.Builder().serverUrl("${rest.baseUrl}graphql").build()
    /**
     * CopyOnWriteArrayList lets use cases running on `Dispatchers.IO` append events while the test
     * thread iterates the list.
     */
    private val events = CopyOnWriteArrayList<AnalyticsEvent>()
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) { events += event }
    }
    private val identity = IdentityFixture(app, identityEnabled = false)
    /**
     * The same preferences object is handed to the location sharing repository, so `session_id`
     * written in a test is what it sees as the viewer's current session.
     */
    private val sessions = app.getSharedPreferences("location_sharing", Context.MODE_PRIVATE)
    private val xgps = XgpsApiModule.provideXgpsAPI(OkHttpClient(), app)
    private val sharing = SharingRepository(xgps, SharingModule.provideSharingApi(OkHttpClient(), app))
    /**
     * A fixed viewer `viewer-1`, which ends up in the grant DELETE path when a land area is left.
     */
    private val users = object : UserRepository {
        override val currentUserFlow = kotlinx.coroutines.flow.flowOf(UserInfo(userId = "viewer-1"))
        override fun getCurrentUser() = UserInfo(userId = "viewer-1")
    }
    private val preferences = PreferencesDatasource(app)
    private val viewers = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
    private val getUserID = GetUserIDUseCase(UserInfoUseCase(IdentityClientImpl(identity.repository), viewers))
    /**
     * The markup repository shares one user-content database with `UserCreatedContentRepository`,
     * and both feed the analytics use case and the folder deletion use case.
     */
    private val markups = ContentItemDataModule().providesUserCreatedContentDatabase(app).let { database ->
        legacyWrapperMarkupRepository(
            app, MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), users, xgps), UserCreatedContentRepository(database), users,
        )
    }
    private val useCase = run {
        // The HTTP location sharing API is an empty object, so only the GraphQL client and the
        // stored session are involved here.
        val locationSharing = LocationSharingRepositoryGraphQL(
            LocationSharingApiGraphQLImpl(apollo), object : LocationSharingApiHttp {},
            LocationSharingSessionRetryImpl(RetrySettingsImpl(0, 0)), { sessions }, onlineConnectivityUtils(app, scope), Dispatchers.IO,
        )
        SharingUseCase(
            SharingAnalyticsUseCase(FetchPhotoCountForMarkupsUseCase(markups), getUserID, send, FetchCollectionContentUseCase(markups), Dispatchers.IO),
            sharing,
            BuildReceivedShareInfoUseCase(xgps, RouteClient(), LandAreasRepository(), Dispatchers.IO),
            BuildShareLinkRequestBodyUseCase(),
            Dispatchers.IO,
            locationSharing,
        )
    }

    @After
    fun stop() {
        apollo.close()
        identity.close()
        rest.close()
        scope.cancel()
    }

    /**
     * Registers a share read with one entity of the given type, sender `sender-1`, and a reader
     * link whose URL ends in the share id.
     */
    private fun share(id: String, type: String, entity: String) = rest.answer("GET", "/v1/shares/$id", 200,
        """{"data":{"id":"$id","from":"sender-1","entities":[{"id":"$entity","type":"$type"}],"link":{"role":"reader","url":"https://share.example/s/$id"}}}""")

    @Test
    fun aReceivedLinkIsReadToldToTheAnalyticsAndKept() = runBlocking {
        share("share-1", "markup", "m1")
        rest.answer("GET", "/v1/shares/share-1/markups", 200,
            """[{"uuid":"m1","name":"Stand","created_at":"2024-03-15T22:05:09Z","updated_at":"2024-03-15T22:05:09Z","type":"WAYPOINT",
               "geojson":{"type":"Feature","geometry":{"type":"Point","coordinates":[-111.0,45.0]},"properties":{"icon":"Tent"}}}]""")

        // `saveShareAfterAccept = true` makes the resolved info become `sharing.shareInfo`. The
        // markup list is fetched with a second request to the share's `markups` path.
        val info = useCase.resolveShareEntity("share-1", saveShareAfterAccept = true, isLocationSharingBetaReceiveEnabled = true)

        assertEquals(ShareType.MARKUP, info.shareType)
        assertEquals(listOf("Stand"), info.markups.map { it.name })
        assertEquals("https://share.example/s/share-1", info.shareLink!!.urlString)
        assertEquals(info, sharing.shareInfo.value)
        val received = events.single()
        assertEquals("share_link_received", received.eventName)
        // With one waypoint in the share, the `waypoint_count` property is the string "1".
        assertEquals("1", received.properties.toMap()["waypoint_count"])
    }

    @Test
    fun aLinkThatCantBeReadOrASessionTheUserIsInAlreadyIsRefused() = runBlocking {
        // `share-9` has no registered answer, and the use case reports it as an
        // `IllegalArgumentException` naming the share id.
        val unreadable = assertThrows(IllegalArgumentException::class.java) {
            runBlocking { useCase.resolveShareEntity("share-9", saveShareAfterAccept = true, isLocationSharingBetaReceiveEnabled = true) }
        }
        assertEquals("Share ID share-9 invalid", unreadable.message)

        share("share-2", "location_tracker_session", "session-1")
        // The stored session equals the shared one, so joining is refused as the same session.
        sessions.edit().putString("session_id", "session-1").commit()
        assertThrows(SharingException.JoinSameSession::class.java) {
            runBlocking { useCase.resolveShareEntity("share-2", saveShareAfterAccept = true, isLocationSharingBetaReceiveEnabled = true) }
        }
        // A different stored session means the viewer is already in another session, which is
        // refused differently.
        sessions.edit().putString("session_id", "session-0").commit()
        assertThrows(SharingException.JoinExistingSession::class.java) {
            runBlocking { useCase.resolveShareEntity("share-2", saveShareAfterAccept = true, isLocationSharingBetaReceiveEnabled = true) }
        }
        // With the beta receive flag off, a location session share is refused as an
        // `IllegalArgumentException` before any session check is reported.
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { useCase.resolveShareEntity("share-2", saveShareAfterAccept = true, isLocationSharingBetaReceiveEnabled = false) }
        }
        // None of the refusals saved a share or sent an event.
        assertNull(sharing.shareInfo.value)
        assertEquals(emptyList<AnalyticsEvent>(), events)
    }

    @Test
    fun aLinkIsMadeAndItsRequestToldEvenWhenTheServiceRefuses() = runBlocking {
        val payload = BuildSharePayloadUseCase()("folder-1", true, null, null, origin = MarkupCrudOrigin.values().first()).single()
        rest.answer("POST", "/v1/shares", 201, """{"data":{"id":"share-3","link":{"role":"reader","url":"https://share.example/s/3"}}}""")

        // `share-3` here is the share id the use case puts into the request body; the response's
        // id is the same value.
        assertEquals("https://share.example/s/3", useCase.createSharingLink(payload, "share-3").data!!.link!!.url)
        // Only one POST has been recorded so far, and the first `"id"` in its body is the share id
        // passed in.
        assertEquals("share-3", rest.requests.single { it.method == "POST" }.let { Regex("\"id\":\"([^\"]+)\"").find(it.text)!!.groupValues[1] })

        // An empty 500 answer makes `createSharingLink` throw `HttpException`.
        rest.answer("POST", "/v1/shares", 500, "")
        assertThrows(HttpException::class.java) { runBlocking { useCase.createSharingLink(payload, "share-4") } }
        // Both calls produced an event with their `share_uuid`, the failed one included, so
        // analytics is sent before the service's answer decides the outcome.
        assertEquals(listOf("share-3", "share-4"), events.map { it.properties.toMap()["share_uuid"] })
    }

    @Test
    fun leavingASharedLandAreaTakesTheUsersGrantAwayAndTellsTheAnalytics() = runBlocking {
        // Only `ulid` and `gameTypes` are read back by the assertions: the ulid forms the grant
        // path and `elk` becomes the species property.
        val elkCamp = LandArea(
            ulid = "01HZ", name = "Elk camp", notes = "Gate code", sections = emptyList(), collectionId = null,
            style = LandAreaStyle(LandAreaColor("orange"), LandAreaColor("orange"), LineStyle.SOLID, LineWeight.NORMAL),
            landOwnership = null, landPurposes = null, gameTypes = listOf(LandAreaGameType("elk")),
            userSettings = LandAreaUserSettings(autoAddUserContent = false),
        )
        // The synchronizer is built only because `DeleteFolderUseCase` needs it; this land area
        // has no collection.
        val synchronizer = Synchronizer(
            xgps, XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), preferences, viewers, EmployeeSettings(preferences, viewers),
            XgpsApiModule.provideRouteAPIV1(OkHttpClient(), app), app,
        )
        val leave = LeaveSharedLandAreaUseCase(
            LandAreasRepository(), sharing, UserInfoAsyncUseCase(users),
            DeleteFolderUseCase(markups, sharing, synchronizer, getUserID, send), send, Dispatchers.IO,
        )
        // The grant path combines the `LANDAREA` type, the land area's ulid and the current user's
        // id from `users`.
        rest.answer("DELETE", "/v1/grants/LANDAREA/01HZ/user/viewer-1", 204)

        leave(elkCamp)

        // Only the viewer's own grant is removed, as `all_grants=false` shows.
        assertEquals("all_grants=false", rest.requests.single { it.method == "DELETE" && it.path == "/v1/grants/LANDAREA/01HZ/user/viewer-1" }.query)
        val removed = events.single()
        assertEquals("land_area_share_removed", removed.eventName)
        assertEquals("elk", removed.properties.toMap()["species_selected"])

        rest.answer("DELETE", "/v1/grants/LANDAREA/01HZ/user/viewer-1", 500)
        // A 500 on the DELETE is reported as `IllegalStateException` rather than `HttpException`.
        assertThrows(IllegalStateException::class.java) { runBlocking { leave(elkCamp) } }
        rest.close()
        assertThrows(Exception::class.java) { runBlocking { leave(elkCamp) } }
        // Neither failed leave added an event; only the first, successful one did.
        assertEquals(1, events.size)
    }
}
