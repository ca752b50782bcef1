/*
 * Builds FolderDetailViewModelV2 by hand from real use cases over ContentFixture's repository,
 * synchronizer and account objects, seeds one waypoint in a new folder, and checks what the view
 * model shows and sends. Setting the collection id fills the state with the folder's name, count,
 * ownership and last sync, and sends one MoveCamera event that covers the waypoint. Confirming the
 * text-entry dialog then renames the folder in both the state and the store. Store calls run on
 * Dispatchers.IO through io, while the view model's event collector runs on a MainScope, so each
 * step waits on the main looper before asserting.
 */
package com.galrotra.galrotra.content.contentlist.uses

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfo
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailActionButtons
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailViewModelV2
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.TextEntryDialogPayload
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.ApplyEditFolderChanges
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchCollectionEnvelopeUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchFolderRoutes
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchFolderUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchSharedWithUsersForFolderUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailToggleStateUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailVisibilityUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.RemoveMarkupFromCollectionUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.RenameCollection
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.SendContentAddOrRemoveAnalyticEvent
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.CreateCollectionUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.ShareButtonClickUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchShareAuthorFromIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer_Factory
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.testing.ContentFixture
import com.galrotra.testing.legacyWrapperMarkupRepository
import com.galrotra.testing.storedViewerRepository
import com.galrotra.testing.untilOnMainLooper
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** A folder's details: its name, content, owner and last sync, the map moved to it, and renaming it. */
@RunWith(RobolectricTestRunner::class)
class FolderDetailViewModelV2Test {
    private val app = RuntimeEnvironment.getApplication()
    private val content = ContentFixture(app)
    /**
     * These getters read the fixture's member on every access rather than holding their own copy.
     */
    private val repository get() = content.repository
    private val xgps get() = content.xgps
    private val userId get() = content.userId

    /**
     * The fixture is closed after each test, whether the test passed or not.
     */
    @After
    fun close() = content.close()

    /**
     * Runs a suspend block on Dispatchers.IO and blocks the test thread until it returns, then
     * hands back its value.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun `a folder's details show it, move the map to it, and rename it`() {
        // The repository's feature control starts on the main looper; the stores are then used off it.
        repository
        val synchronizer = content.synchronizer
        // Saves waypoint w1 at 45.5, -110.25, creates the folder as the current user and links w1
        // to it. The !! fails the test if creation gives null, and also hands the folder itself
        // back out of io.
        val folder = io {
            repository.saveMarkup(
                WaypointCreator.create(uuid = "w1", name = "Camp", userUUID = userId(), point = ONXPoint(45.5, -110.25), created = Date(1_000)),
            )
            CreateCollectionUseCase(repository, synchronizer, userId)("Elk camp")!!.also {
                repository.addCollectionMarkupEntity(it.uuid, "w1", MarkupType.WAYPOINT)
            }
        }
        // Analytics events are discarded; this test checks none of them.
        val send = object : SendAnalyticsEventUseCase { override fun invoke(event: AnalyticsEvent) = Unit }
        val routes = RouteClient()
        val temp = TempDatabaseManager(DatabaseManager())
        val sharing = SharingRepository(xgps, SharingModule.provideSharingApi(OkHttpClient(), app))
        val folderMarkups = FetchFolderMarkupsUseCase(repository)
        val routesInFolder = FetchRoutesInFolderUseCase(routes, temp)
        val viewers = content.viewers
        val split = SplitSDKProvider(app, EmployeeSettings(content.preferences, viewers), viewers)
        // The scope runs on the main dispatcher, which under Robolectric is the main looper, so
        // the collector only advances while the looper is driven. It is cancelled at the end of
        // the test.
        val scope = MainScope()
        // Several use cases share the same folderMarkups and routesInFolder instances;
        // connectivity runs on Dispatchers.Unconfined within the test's scope.
        val viewModel = FolderDetailViewModelV2(
            repository, routes, RulesRepository(), DeleteFolderUseCase(repository, sharing, synchronizer, userId, send),
            FolderDetailActionButtons(), BuildSharePayloadUseCase(),
            ApplyEditFolderChanges(
                repository, synchronizer, SendContentAddOrRemoveAnalyticEvent(repository, send, userId),
                FetchFirstSharedAuthorUseCase(repository, userId), folderMarkups, FetchFolderRoutes(routesInFolder),
            ),
            RenameCollection(repository),
            FolderDetailVisibilityUseCase(
                UpdateMarkupVisibilityUseCase(repository), folderMarkups, FetchRoutesByFolderIdUseCase(routes, repository, userId, temp),
                repository, routes, send,
            ),
            FolderDetailToggleStateUseCase(repository, folderMarkups),
            RemoveMarkupFromCollectionUseCase(repository, synchronizer, send, userId),
            UserInfoAsyncUseCase(content.users),
            FetchFolderUseCase(repository, FetchSharedWithUsersForFolderUseCase(FetchSharedUsersUseCase(sharing), content.legacy), FetchShareAuthorFromIdUseCase(repository)),
            AndroidConnectivityUtils(app, app.getSystemService(android.net.ConnectivityManager::class.java)!!, Dispatchers.Unconfined, scope),
            synchronizer, FetchCollectionEnvelopeUseCase(folderMarkups, routesInFolder), ShareButtonClickUseCase(viewers, split), send, viewers, split,
        )
        val dispatched = mutableListOf<ContentDispatchEvent>()
        // The collector is started before the collection id is set, so it is already running when
        // the first event comes.
        scope.launch { viewModel.contentDispatchEvent.collect { dispatched += it } }

        viewModel.setCollectionId(folder.uuid)
        // The wait ends once any event has arrived; the state is then read once and checked
        // against the seeded folder.
        untilOnMainLooper { dispatched.isNotEmpty() }
        val state = viewModel.state.value
        assertEquals("Elk camp", state.folderName)
        assertEquals(1, state.totalCount)
        // All three hold because the folder was created through CreateCollectionUseCase with the
        // fixture's user id and has one markup linked to it.
        assertEquals(listOf(true, true, true), listOf(state.viewerOwnedCollection, state.canEdit, state.hasContent))
        assertTrue(state.lastSyncDisplay!!.isSuccess)
        assertEquals(Rule.Collection(folder.uuid, false), viewModel.rules.value.markupTypes.last())
        // The envelope's maxLat is the waypoint's latitude, 45.5, because a single point bounds it
        // on every side. The cast fails if the only event is of another kind.
        assertEquals(45.5, (dispatched.single() as ContentDispatchEvent.MoveCamera).envelope!!.maxLat, 1e-9)

        // Confirming the text-entry dialog with a new name is handled as a rename of the open
        // folder.
        viewModel.onDialogEvent(DialogEvent.ConfirmButton(TextEntryDialogPayload("Deer camp")))
        untilOnMainLooper { viewModel.state.value.folderName == "Deer camp" }
        // Reading the collection back on IO shows that the rename reached the store, not only the
        // state.
        assertEquals("Deer camp", io { repository.fetchCollection(folder.uuid).getOrNull()!!.name })
        // Cancelling the scope stops the collector so it does not outlive the test.
        scope.cancel()
    }
}
