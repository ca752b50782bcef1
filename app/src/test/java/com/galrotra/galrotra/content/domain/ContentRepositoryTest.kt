/*
 * Exercises the content repository, a wrapper over the legacy MarkupRepository and the
 * user-created-content store that share one database, together with the use cases and view models
 * built on it. The fields build the database, account objects, repository and synchronizer, most
 * of them lazily. io forces the lazy ones on the test thread, then runs the test's store calls on
 * Dispatchers.IO and blocks for the result. Composable tests host screens in
 * HiltViewModelsActivity with view models handed in by class, wait for text on the main looper,
 * and destroy the activity in finally. The land area view model test drives the looper itself with
 * settle. The database is closed after each test.
 */
package com.galrotra.galrotra.content.domain

import android.content.Context
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.domain.useCase.folders.FetchContentCollectionDisplayUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchContentCollectionInfoUseCase
import com.galrotra.galrotra.content.presentation.markupList.domain.CreateMarkupItemStateListUseCase
import com.galrotra.routing.domain.model.RouteDesc
import com.talretro.domain.data.ContentCollectionPermission
import com.talretro.domain.data.ContentCollectionPermissions
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.WaypointsMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.MarkupContentViewModel
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailVisibilityUseCase
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupIconResolver
import com.galrotra.galrotra.content.contentlist.shared.state.ContentIcon
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.ContentLandAreasViewModel
import com.galrotra.galrotra.content.presentation.myContentCollection.MyContentCollectionFragment
import com.galrotra.galrotra.content.presentation.myContentCollection.MyContentCollectionFragment_MembersInjector
import com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics.MyContentAnalyticsManager
import com.galrotra.galrotra.content.presentation.myContentCollection.content.di.MyContentSectionsModule_ProvideMyContentSectionsFactory
import com.galrotra.galrotra.content.presentation.myContentCollection.content.markupContent.MyContentMarkupCollectionEntry
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import com.galrotra.galrotra.landareas.usecases.LandAreaContentVisibility
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.MyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.PrivateLandsEntry
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.untilOnMainLooper
import org.junit.Rule
import org.robolectric.Robolectric
import android.os.Looper
import android.preference.PreferenceManager
import androidx.compose.ui.geometry.Offset
import androidx.paging.PagingSource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.FavoritePrivateLandsViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.PrivateLandFavoriteRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.di.PrivateLandFavoriteRepositoryModule
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries.PrivateLandFavoritePager
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries.PrivateLandFavoritePagerCaller
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries.PrivateLandFavoriteQueries
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.MyLayersCollectionLayerPairDaoImpl
import com.galrotra.galrotra.layers.v2.data.LayersRepositoryImpl
import com.galrotra.galrotra.layers.v2.domain.AutoEnablePrivateLandLayerByUserHasAccessUseCase
import com.galrotra.galrotra.layers.v2.domain.FetchILayersByCollectionCodeUseCase
import com.galrotra.galrotra.layers.v2.domain.SyncLayersByCollectionFromRemoteUseCase
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.AcquireMyContentItemsUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.MyContentMarkupItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.MyContentRouteItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.ApplyEditFolderChanges
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchFolderRoutes
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.RemoveMarkupFromCollectionUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.SendContentAddOrRemoveAnalyticEvent
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderOwnerUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.landareas.LandAreasOrigin
import com.galrotra.galrotra.landareas.usecases.HandleLandAreaInfoCardOpenedEventUseCase
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EllipsisClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.OnClickEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchSharedWithUsersForFolderUseCase
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.usecase.FetchFolderContentIdsUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.CreateCollectionUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupThumbnailUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupUseCase
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.common.ActualColor
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.entity.Line
import com.google.gson.JsonObject
import com.talretro.domain.provider.RGBAColorProvider
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.LandAreaContentViewModel
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.LandAreaEvent
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.RemoveFromHuntArea
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.RequestMarkupDetailEvent
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.galrotra.sync.Synchronizer_Factory
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.legacyWrapperMarkupRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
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
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** My Content's markups and folders through the content repository, on the user-created-content and main databases. */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    /**
     * An empty rule starts no activity; the composable tests build HiltViewModelsActivity
     * themselves, and the rule's finders search what they set on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesDatasource(app)
    private val identity = IdentityFixture(app, identityEnabled = false)
    /**
     * The database is shared: the store wraps it here, the legacy repository below is given it
     * too, and close() ends it after each test.
     */
    private val database = ContentItemDataModule().providesUserCreatedContentDatabase(app)
    private val store = UserCreatedContentRepository(database)
    private val xgps = XgpsApiModule.provideXgpsAPI(OkHttpClient(), app)
    /**
     * Writing viewer-1 as the stored viewer uuid comes first, so the repository is made after the
     * preference exists. viewer-1 is also the owner that the waypoint fixture and the grant
     * replies use.
     */
    private val viewers: ViewerRepository by lazy {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").commit()
        ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
    }
    /**
     * The user id use case reads the identity client, which the fixture builds with identity off,
     * and the viewer repository.
     */
    private val userId by lazy { GetUserIDUseCase(UserInfoUseCase(IdentityClientImpl(identity.repository), viewers)) }
    /**
     * A user repository with no current user: its flow emits one null and getCurrentUser gives
     * null.
     */
    private val users = object : UserRepository {
        override val currentUserFlow = kotlinx.coroutines.flow.flowOf(null)
        override fun getCurrentUser() = null
    }
    /**
     * Kept as a field so the markups test can check that saving leaves it not loading.
     */
    private val loading = LoadingIndicatorService()
    /**
     * Several tests read the legacy repository's visibleMarkups directly, to see what the
     * wrapper's visibility calls did.
     */
    private val legacy by lazy { MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), users, xgps) }
    private val repository by lazy { legacyWrapperMarkupRepository(app, legacy, store, users, loading) }
    /**
     * Retrofit needs a base URL to build the route API; the loopback address is given for that.
     */
    private val synchronizer by lazy {
        Synchronizer_Factory.newInstance(
            xgps, XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), preferences, viewers, EmployeeSettings(preferences, viewers),
            Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(com.galrotra.galrotra.retrofit.RouteAPIV1::class.java), app,
        )
    }

    @After
    fun close() = database.close()

    // The repository's feature control starts on the main looper; the stores are then used off it, as the app does.
    private fun <T> io(block: suspend () -> T): T {
        // Naming the three lazy fields creates them on the calling thread, in this order, before
        // any work moves to IO.
        repository; synchronizer; userId
        return runBlocking { withContext(Dispatchers.IO) { block() } }
    }

    /**
     * Waypoints here are owned by viewer-1, named Camp plus the uuid, with fixed created and
     * updated times. isSelected true makes them count as shown, which the type rows test relies on
     * when it turns one off.
     */
    private fun waypoint(uuid: String) = WaypointCreator.create(
        uuid = uuid, name = "Camp $uuid", notes = "", created = Date(1_000), updated = Date(2_000),
        icon = "Tent", userUUID = "viewer-1", point = ONXPoint(45.5, -110.25), waypointColor = null,
    ).copy(isSelected = true)

    @Test
    fun `a folder is made, renamed, filled and deleted`() = io {
        // The !! fails the test if creation gives null; the folder list then holds only the new
        // folder.
        val folder = CreateCollectionUseCase(repository, synchronizer, userId)("Elk camp")!!
        assertEquals("Elk camp", folder.name)
        assertEquals(listOf("Elk camp"), repository.fetchAllCollections().getOrNull()!!.map { it.name })

        // The rename returns the updated collection, whose name is checked directly.
        assertEquals("Elk camp 2", repository.updateCollectionMetadata(folder.uuid, "Elk camp 2").getOrNull()!!.name)
        repository.saveMarkup(waypoint("w1"))
        repository.addCollectionMarkupEntity(folder.uuid, "w1", MarkupType.WAYPOINT)
        assertEquals(listOf("w1"), repository.fetchCollectionMarkups(folder.uuid).getOrNull()!!.map { it.uuid })
        // The folder's content ids are read through the use case as well as through the
        // repository, and both give w1.
        assertEquals(listOf("w1"), FetchFolderContentIdsUseCase(repository)(folder.uuid))

        val sharing = SharingRepository(xgps, SharingModule.provideSharingApi(OkHttpClient(), app))
        val send = SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl())
        // Deleting uses a real sharing repository and analytics sender, with isFromShare false.
        // Afterwards the folder list is an empty Success rather than a failure.
        DeleteFolderUseCase(repository, sharing, synchronizer, userId, send)(folder.uuid, isFromShare = false)
        assertEquals(emptyList<Any>(), repository.fetchAllCollections().getOrNull())
        // The markup that was in it stays.
        assertEquals("Camp w1", FetchMarkupUseCase(repository)("w1")!!.name)
    }

    // The view model works on the main looper and the stores off it: run the looper until [done].
    private fun settle(done: () -> Boolean) {
        // The deadline is 30 s of wall time; check throws with the message Timed out once it
        // passes.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            // Each pass idles the main looper so the view model's posted work runs, then sleeps 5
            // ms so work on other threads can move on before done() is asked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun `a land area's content tab opens an item and takes it out of the land area's folder`() {
        // Saves w1, creates the folder North parcel and links w1 to it, all on IO, then returns
        // the folder.
        val folder = io {
            repository.saveMarkup(waypoint("w1"))
            CreateCollectionUseCase(repository, synchronizer, userId)("North parcel")!!
                .also { repository.addCollectionMarkupEntity(it.uuid, "w1", MarkupType.WAYPOINT) }
        }
        // Reads the folder's markup ids through io on each call, so settle can poll it.
        fun inFolder() = io { repository.fetchCollectionMarkups(folder.uuid).getOrNull()!!.map { it.uuid } }
        // The list item carries w1's metadata and the markup read from the store.
        val item = MarkupListItemState(ContentItemMetadata("w1", type = MarkupType.WAYPOINT), markup = io { FetchMarkupUseCase(repository)("w1") })
        val model = LandAreaContentViewModel(repository, users, viewers)

        // Before the land area's folder is set, a removal does nothing, but the menu still closes.
        model.onItemEvent(EllipsisClicked(item, Offset(1f, 2f)))
        // Waits for the ellipsis click to open a context menu; its offset is the one given with
        // the click.
        settle { model.state.value.contextMenu != null }
        assertEquals(Offset(1f, 2f), model.state.value.contextMenu!!.offset)
        model.onMenuItemEvent(RemoveFromHuntArea(item))
        settle { model.state.value.contextMenu == null }
        assertEquals(listOf("w1"), inFolder())

        // applyFilterRules gives the model the folder's id; from here on, a removal acts on that
        // folder.
        model.applyFilterRules(folder.uuid)
        model.onItemEvent(OnClickEvent(item))
        // The click produces an event asking for w1's detail, tagged with the folder's uuid.
        // clearEvent empties it, so the later null check sees only what the removal leaves.
        settle { model.event.value.menuEvent != null }
        assertEquals(LandAreaEvent(RequestMarkupDetailEvent(item), folder.uuid), model.event.value)
        model.clearEvent()

        model.onMenuItemEvent(RemoveFromHuntArea(item))
        // The removal is done once the store's folder has no markups, and it leaves no menu event
        // behind.
        settle { inFolder().isEmpty() }
        assertNull(model.event.value.menuEvent)
    }

    @Test
    fun `a markup's thumbnail is its waypoint icon or its kind's icon, in its colour`() = io {
        // The colour provider resolves resource colours through the application, so thumbnails
        // carry real colours.
        val attributes = WaypointAttributesImpl(app, object : RGBAColorProvider {
            override fun getRGBAColor(colorResId: Int) = RGBAColor(app.getColor(colorResId))
        }, AppWaypointIcons())
        val thumbnails = FetchMarkupThumbnailUseCase(repository, attributes)
        val camp = waypoint("w1")
        repository.saveMarkup(camp)

        // The cast fails if the waypoint's thumbnail is of another kind; its icon must be the
        // drawable named Tent in the attributes.
        val icon = thumbnails(camp) as MarkupThumbnail.MarkupIconResources
        assertEquals(attributes.fetchWaypointIconByName("Tent").drawableId, icon.iconRes)

        val red = RGBAColor(0xFFCC0000.toInt())
        // One colour is used for both fill and stroke, so the expected thumbnail colour is the
        // same whichever one the code takes.
        val line = Line(
            "l1", "viewer-1", "Fence", "", JsonObject(), 45.0, 45.0, -110.0, -110.0, Date(1_000), Date(1_000),
            isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = false,
            waypointColor = null, permissions = null, weight = LineWeight.NORMAL, style = LineStyle.SOLID,
            fillColor = red, color = red, lastUpdatedOnServer = null,
        )
        // A line's thumbnail is the distance icon in the line's colour, not a waypoint icon.
        assertEquals(MarkupThumbnail.MarkupIconResources(R.drawable.ic_my_content_distance, ActualColor(red)), thumbnails(line))

        // The content list's icons: the waypoint's own, the other kinds' by their type, in their colour
        val icons = MarkupIconResolver(attributes)
        assertEquals(attributes.fetchWaypointIconByName("Tent").drawableId, icons(camp).icon)
        assertEquals(R.string.waypoint_label, icons(camp).label)
        assertEquals(ContentIcon(R.drawable.ic_line, ActualColor(red), R.string.line_label), icons(line))
    }

    @Test
    fun `a folder's shared users are shown to its owner, and to others only with the collaborative info`() {
        val rest = RestStandInServer()
        try {
            @Suppress("DEPRECATION")
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
            // A new xgps API is built here, after the URL is written, rather than reusing the
            // field made when the test class was constructed.
            val sharing = SharingRepository(XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), SharingModule.provideSharingApi(OkHttpClient(), app))
            val sharedWith = FetchSharedWithUsersForFolderUseCase(FetchSharedUsersUseCase(sharing), legacy)
            // Folder creation, the replies and the lookups all run inside io, off the main looper.
            io {
                val folder = CreateCollectionUseCase(repository, synchronizer, userId)("Elk camp")!!
                // The grant reply lists one reader grant on this folder, from viewer-1 to guide-1;
                // the profile reply gives that user's name.
                rest.answer(
                    "GET", "/v1/grants/COLLECTION/${folder.uuid}", 200,
                    """{"data":[{"app":"hunt","created_at":"2024-01-24T20:25:00.564Z","updated_at":"2024-01-24T20:25:00.564Z",
                       "entity":{"id":"${folder.uuid}","type":"collection"},"from":"viewer-1","id":"grant-1","role":"reader","to":{"id":"guide-1","type":"user"}}]}""",
                )
                rest.answer("GET", "/v1/users/guide-1/public_profile", 200, """{"first_name":"Ann","name":"Ann"}""")

                // The folder's creator gets the shared users; someone else gets null unless the
                // third argument is true.
                assertEquals(listOf("guide-1"), sharedWith(folder.createdBy, folder.uuid, false)!!.map { it.uuid })
                assertNull(sharedWith("someone-else", folder.uuid, false))
                assertEquals(listOf("guide-1"), sharedWith("someone-else", folder.uuid, true)!!.map { it.uuid })
                // The folder owner use case reads the public profile reply and gives its name as
                // the display name.
                assertEquals("Ann", FetchFolderOwnerUseCase(sharing)("guide-1").displayName)

                // A fetch the server refuses gives no users.
                rest.answer("GET", "/v1/grants/COLLECTION/other", 500)
                // With a 500 from the grants endpoint the use case gives null, even for the
                // creator with the third argument true.
                assertNull(sharedWith(folder.createdBy, "other", true))
            }
        } finally {
            rest.close()
        }
    }

    @Test
    fun `a folder's edit keeps the selected markups, drops the rest, and a markup leaves it from its menu`() = io {
        val events = mutableListOf<AnalyticsEvent>()
        // Events are recorded so that their names and properties can be checked after each step.
        val send = object : SendAnalyticsEventUseCase { override fun invoke(event: AnalyticsEvent) { events += event } }
        listOf("w1", "w2", "w3").forEach { repository.saveMarkup(waypoint(it)) }
        val folder = CreateCollectionUseCase(repository, synchronizer, userId)("Elk camp")!!
        // w1 and w2 start in the folder; w3 is saved but stays outside it.
        listOf("w1", "w2").forEach { repository.addCollectionMarkupEntity(folder.uuid, it, MarkupType.WAYPOINT) }
        // Sorted so that the checks do not depend on the store's order.
        suspend fun inFolder() = repository.fetchCollectionMarkups(folder.uuid).getOrNull()!!.map { it.uuid }.sorted()

        val folderMarkups = FetchFolderMarkupsUseCase(repository)
        val routes = FetchFolderRoutes(FetchRoutesInFolderUseCase(RouteClient(), TempDatabaseManager(DatabaseManager())))
        val edit = ApplyEditFolderChanges(
            repository, synchronizer, SendContentAddOrRemoveAnalyticEvent(repository, send, userId),
            FetchFirstSharedAuthorUseCase(repository, userId), folderMarkups, routes,
        )
        // The edit is given w2 and w3 as the folder's markups and no routes. w2 stays, w3 is added
        // and w1 is removed, which gives one added and one removed event in that order.
        edit(folder.uuid, listOf(FetchMarkupUseCase(repository)("w2")!!, FetchMarkupUseCase(repository)("w3")!!), emptyList())
        assertEquals(listOf("w2", "w3"), inFolder())
        assertEquals(
            listOf("content_collection_content_added", "content_collection_content_removed"),
            events.map { it.eventName },
        )

        events.clear()
        // Removing w3 leaves only w2, and the single event's total_entity_count, 1, matches the
        // one markup left.
        RemoveMarkupFromCollectionUseCase(repository, synchronizer, send, userId)(folder.uuid, "w3", MarkupType.WAYPOINT, 0)
        assertEquals(listOf("w2"), inFolder())
        assertEquals("1", events.single().properties.toMap()["total_entity_count"])

        // A folder that is gone takes nothing and reports nothing; one with no id holds nothing.
        RemoveMarkupFromCollectionUseCase(repository, synchronizer, send, userId)("nope", "w2", MarkupType.WAYPOINT, 0)
        assertEquals(1, events.size)
        assertNull(folderMarkups(null))
    }

    @Test
    fun `a land area's info card event is built only for a land area kept on the device`() = io {
        // No land area is saved in this test, so asking for the card of an id with the first
        // origin gives null.
        val sharing = SharingRepository(xgps, SharingModule.provideSharingApi(OkHttpClient(), app))
        val infoCard = HandleLandAreaInfoCardOpenedEventUseCase(
            LandAreasRepository(), repository, UserInfoAsyncUseCase(users), FetchSharedUsersUseCase(sharing),
        )
        assertNull(infoCard("01HZ", LandAreasOrigin.entries.first()))
    }

    /**
     * Builds the private lands view model and its queries over one favourite repository, whose
     * parcel datasource runs over the legacy repository and the synchronizer. The one layers
     * repository fills three roles of the auto-enable use case. The function touches the lazy
     * fields, so callers run it inside io.
     */
    private fun privateLands(): Pair<FavoritePrivateLandsViewModel, PrivateLandFavoriteQueries> {
        val parcels = PrivateLandFavoriteRepositoryModule.providePrivateLandDatasource(Dispatchers.IO, legacy, synchronizer)
        val layers = LayersRepositoryImpl(
            ConnectivityRepository(), CollectionModelDaoImpl(), LayerModelDaoImpl(), LayerGroupModelDaoImpl(),
            MyLayersCollectionLayerPairDaoImpl(), XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), Dispatchers.IO,
        )
        val autoEnable = AutoEnablePrivateLandLayerByUserHasAccessUseCase(
            layers, layers, layers, FetchILayersByCollectionCodeUseCase(layers), SyncLayersByCollectionFromRemoteUseCase(layers),
        )
        val favorites = PrivateLandFavoriteRepository(parcels, autoEnable, userId)
        val queries = PrivateLandFavoriteQueries(favorites)
        val model = FavoritePrivateLandsViewModel(
            SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl()), SplitSDKProvider(app, EmployeeSettings(preferences, viewers), viewers),
            queries, PrivateLandFavoritePager(parcels), ConnectivityRepository(), favorites,
        )
        return model to queries
    }

    @Test
    fun `saved private lands are read from the markups store, where a markup of another kind is no parcel`() = io {
        val (model, queries) = privateLands()
        // A second parcel datasource from the same provider feeds the pager caller directly.
        val parcels = PrivateLandFavoriteRepositoryModule.providePrivateLandDatasource(Dispatchers.IO, legacy, synchronizer)
        repository.saveMarkup(waypoint("w1"))

        // w1 is a waypoint, so it is neither a parcel nor a favourite, and the count is 0 with
        // false.
        assertNull(model.parcel("w1"))
        assertFalse(queries.isFavorite("w1"))
        assertEquals(Pair(0, false), queries.favoriteCount())
        // A refresh with no key and a page size of 20 gives an empty page; the cast fails if the
        // load returns any other result.
        val page = PrivateLandFavoritePagerCaller(parcels).load(PagingSource.LoadParams.Refresh(null, 20, false))
        assertEquals(emptyList<Any>(), (page as PagingSource.LoadResult.Page).data)
        assertNull(model.parcelLocation(null))
        // No state collection is stored, so no private land layer is turned on.
        assertFalse(model.autoEnableStatePrivateLandLayer("WY"))
    }

    @Test
    fun `My Content's type rows count each kind's markups and those shown, under a row of all`() = io {
        repository.saveMarkup(waypoint("w1"))
        repository.saveMarkup(waypoint("w2").copy(isSelected = false))
        // The route item runs on this scope, which is cancelled once the groups are built.
        val scope = CoroutineScope(Dispatchers.IO)
        // Builds the My Content rows once, from the markup and route items.
        val groups = AcquireMyContentItemsUseCase(MyContentMarkupItem(repository), MyContentRouteItem(RouteClient(), scope))()
        scope.cancel()

        // The NONE row comes first and counts every markup; only waypoints exist, so every other
        // kind counts 0.
        assertEquals(
            listOf(MarkupType.NONE to 2, MarkupType.WAYPOINT to 2, MarkupType.DISTANCE to 0, MarkupType.AREA to 0, MarkupType.TRACK to 0, MarkupType.ROUTE to 0),
            groups.map { it.contentType to it.count },
        )
        // One of the two waypoints is hidden, so both the all row and the waypoint row show one
        // visible, and the waypoint row is not all visible.
        assertEquals(listOf(1, 1), groups.take(2).map { it.visibleCount })
        assertFalse(groups[1].allVisible)
    }

    @Test
    fun `a folder's switches show only its content, hide it, and show everything again`() = io {
        val events = mutableListOf<AnalyticsEvent>()
        // Events are recorded to count the visibility toggles.
        val send = object : SendAnalyticsEventUseCase { override fun invoke(event: AnalyticsEvent) { events += event } }
        listOf("w1", "w2", "w3").forEach { repository.saveMarkup(waypoint(it)) }
        val folder = CreateCollectionUseCase(repository, synchronizer, userId)("Elk camp")!!
        listOf("w1", "w2").forEach { repository.addCollectionMarkupEntity(folder.uuid, it, MarkupType.WAYPOINT) }
        val routes = RouteClient()
        val visibility = FolderDetailVisibilityUseCase(
            UpdateMarkupVisibilityUseCase(repository), FetchFolderMarkupsUseCase(repository),
            FetchRoutesByFolderIdUseCase(routes, repository, userId, TempDatabaseManager(DatabaseManager())), repository, routes, send,
        )
        // Reads what is shown from the legacy repository's visibleMarkups, sorted.
        fun shown() = legacy.visibleMarkups.value.map { it.uuid }.sorted()
        // Both switches are marked as changed by the user; the untouched switch below keeps the
        // default.
        val on = FolderContentVisibility.Switch(visible = true, userChanged = true)
        val off = FolderContentVisibility.Switch(visible = false, userChanged = true)

        // Only showing this folder leaves its two markups shown and hides w3.
        visibility(folder.uuid, FolderContentVisibility(onlyShowThisFolderContent = on))
        assertEquals(listOf("w1", "w2"), shown())
        visibility(folder.uuid, FolderContentVisibility(hideThisFolderContent = on))
        assertEquals(emptyList<String>(), shown())
        // Only one analytics event was sent across the two calls so far.
        assertEquals("map_visibility_toggled", events.single().eventName)
        // An untouched switch changes nothing; turning "only show" off shows everything
        visibility(folder.uuid, FolderContentVisibility(hideThisFolderContent = FolderContentVisibility.Switch(visible = false)))
        assertEquals(emptyList<String>(), shown())
        visibility(folder.uuid, FolderContentVisibility(onlyShowThisFolderContent = off))
        // With only-show turned off, w3 is shown again alongside the folder's markups.
        assertEquals(listOf("w1", "w2", "w3"), shown())
    }

    @Test
    fun `an unknown folder can be neither renamed nor read`() = io {
        // Renaming, reading and deleting a folder that does not exist each give Failure, while the
        // content-id use case gives an empty list.
        assertTrue(repository.updateCollectionMetadata("nope", "x") is Failure)
        assertTrue(repository.fetchCollectionMarkups("nope") is Failure)
        assertTrue(repository.deleteCollection("nope") is Failure)
        assertEquals(emptyList<String>(), FetchFolderContentIdsUseCase(repository)("nope"))
    }

    @Test
    fun `markups are saved, listed, hidden and deleted`() = io {
        // Both save paths report true, and the async save with fromSynchronization false leaves
        // the loading indicator off afterwards.
        assertTrue(repository.saveMarkup(waypoint("w1"), shouldRefresh = true))
        assertTrue(repository.saveMarkupsAsync(listOf(waypoint("w2")), fromSynchronization = false))
        assertFalse(loading.isLoading.value)
        assertEquals(setOf("w1", "w2"), repository.fetchAllUndeletedMarkupsNoGeometry(MarkupType.WAYPOINT).map { it.uuid }.toSet())

        // Marking w2 not visible leaves w1 as the only shown markup.
        repository.updateVisibleMarkups(listOf("w2"), false)
        assertEquals(listOf("w1"), legacy.visibleMarkups.value.map { it.uuid })

        repository.setMarkupsDeleted(listOf(waypoint("w1")))
        // MarkupType.NONE lists every kind; w1 drops out of it once it is marked deleted.
        assertEquals(listOf("w2"), repository.fetchAllUndeletedMarkupsNoGeometry(MarkupType.NONE).map { it.uuid })
        // A waypoint's points are just its single location.
        assertEquals(listOf(ONXPoint(45.5, -110.25)), repository.fetchPoints(waypoint("w2")).map { ONXPoint(it.latitude, it.longitude) })
        assertNull(FetchMarkupUseCase(repository)("missing"))
    }

    @Test
    fun `an empty list of markups is read without asking either store`() = io {
        // The database is closed before the call, so a Success for an empty id list shows that
        // neither store was read.
        database.close()
        assertEquals(Success(emptyList<Any>()), repository.fetchMarkupsForUUIDs(emptyList()))
    }

    @Test
    fun `My Content's private lands row counts the saved parcels and opens their list, which with none offers a way back`() {
        val (model, _) = io { privateLands() }
        // Navigation is recorded as open for a composable and back for null; the opened composable
        // is kept so it can be shown next.
        val moves = mutableListOf<String>()
        var opened: (@Composable () -> Unit)? = null
        val navigation = object : MyContentNavigation {
            override fun navigateTo(content: (@Composable () -> Unit)?) {
                moves += if (content == null) "back" else "open"
                opened = content
            }
            override fun exitMyContent() { moves += "exit" }
        }
        // The view model is registered before setup so the screen gets this instance.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).also {
            it.get().viewModels = mapOf(FavoritePrivateLandsViewModel::class.java to { _ -> model })
        }.setup()
        // Each call replaces the activity's content and provides the recording navigation to it.
        fun show(content: @Composable () -> Unit) = controller.get().setContent {
            CompositionLocalProvider(LocalMyContentNavigation provides navigation) { content() }
        }

        try {
            show { PrivateLandsEntry()(Modifier) }
            untilOnMainLooper { compose.onAllNodesWithText("Private Land").fetchSemanticsNodes().isNotEmpty() }
            // The row's count is 0 because no parcel is saved.
            compose.onNodeWithText("0").assertExists()
            compose.onNodeWithText("Private Land").performClick()
            assertEquals(listOf("open"), moves)

            // Shows the list that the row opened; with no parcels it offers Explore, which goes
            // back.
            show { opened!!() }
            untilOnMainLooper { compose.onAllNodesWithText("Nothing saved here yet.").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Explore").performClick()
            assertEquals(listOf("open", "back"), moves)
        } finally {
            // The screen's composition, its pager and its view model end with the activity.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `a land area's content is hidden and shown all at once, and an empty folder changes nothing`() = io {
        // w1 and w2 are in the land area's folder; w3 is not.
        val folder = CreateCollectionUseCase(repository, synchronizer, userId)("North parcel")!!
        listOf("w1", "w2").forEach {
            repository.saveMarkup(waypoint(it))
            repository.addCollectionMarkupEntity(folder.uuid, it, MarkupType.WAYPOINT)
        }
        repository.saveMarkup(waypoint("w3"))
        val routes = FetchRoutesByFolderIdUseCase(RouteClient(), repository, userId, TempDatabaseManager(DatabaseManager()))
        // Land area visibility works from the folder's markups and its routes.
        val visibility = LandAreaContentVisibility(UpdateMarkupVisibilityUseCase(repository), FetchFolderMarkupsUseCase(repository), routes)

        // Hiding the folder's content leaves only w3 shown; an unknown folder then changes
        // nothing, and showing brings all three back.
        visibility(folder.uuid, false)
        assertEquals(listOf("w3"), legacy.visibleMarkups.value.map { it.uuid })
        visibility("no such folder", false)
        assertEquals(listOf("w3"), legacy.visibleMarkups.value.map { it.uuid })
        visibility(folder.uuid, true)
        assertEquals(setOf("w1", "w2", "w3"), legacy.visibleMarkups.value.map { it.uuid }.toSet())
    }

    @Test
    fun `My Content's folders tell who may change them and whether all their markups are hidden`() = io {
        val mine = CreateCollectionUseCase(repository, synchronizer, userId)("Elk camp")!!
        repository.saveMarkup(waypoint("w1"))
        repository.addCollectionMarkupEntity(mine.uuid, "w1", MarkupType.WAYPOINT)
        // Making w1 shown first means the owned folder is not all hidden in the first check.
        UpdateMarkupVisibilityUseCase(repository).fetchByMarkupUUIDList(listOf("w1"), true)
        val filled = repository.fetchAllCollections().getOrNull()!!.single()
        // A folder created by someone else that grants only adding entities; its copy c-3 has no
        // permissions at all.
        val contributed = ContentCollection(
            "c-2", "Shared camp", "someone else", null, emptyList(),
            ContentCollectionPermissions(listOf(ContentCollectionPermission.COLLECTION_ADD_ENTITY)),
        )
        // The display use case takes folder info built from the user id and repository, plus land
        // areas from a fresh repository.
        val folders = FetchContentCollectionDisplayUseCase(FetchContentCollectionInfoUseCase(userId, repository), LandAreasRepository())

        val shown = folders(listOf(filled, contributed, contributed.copy(uuid = "c-3", permissions = null)))
        assertEquals(listOf(filled.uuid, "c-2", "c-3"), shown.map { it.listItem.uuid })
        // Only the viewer's folder is owned; the add-entity permission makes c-2 modifiable, while
        // c-3, with no permissions, is not.
        assertEquals(listOf(true, false, false), shown.map { it.viewerOwned })
        assertEquals(listOf(true, true, false), shown.map { it.canBeModified })
        // The contributed folders hold no markups and are not counted as all hidden.
        assertEquals(listOf(false, false, false), shown.map { it.allContentsHidden })

        UpdateMarkupVisibilityUseCase(repository).fetchByMarkupUUIDList(listOf("w1"), false)
        // Once w1 is hidden, the owned folder's contents are all hidden; an empty folder list
        // gives no rows.
        assertTrue(folders(listOf(filled)).single().allContentsHidden)
        assertEquals(emptyList<Any>(), folders(emptyList()))
    }

    @Test
    fun `a markup list's rows put markups with their thumbnails before routes, and none give none`() = io {
        val attributes = WaypointAttributesImpl(app, object : RGBAColorProvider {
            override fun getRGBAColor(colorResId: Int) = RGBAColor(app.getColor(colorResId))
        }, AppWaypointIcons())
        // Rows get their thumbnails from the same use case as in the thumbnail test.
        val rows = CreateMarkupItemStateListUseCase(FetchMarkupThumbnailUseCase(repository, attributes))
        val camp = waypoint("w1")
        repository.saveMarkup(camp)

        // The route is passed first but listed after the markup; the markup's name and type are
        // its own.
        val listed = rows(listOf(RouteDesc("r1", "Ridge")), listOf(camp))
        assertEquals(listOf("Camp w1" to MarkupType.WAYPOINT, "Ridge" to MarkupType.ROUTE), listed.map { it.name to it.type })
        assertEquals(attributes.fetchWaypointIconByName("Tent").drawableId, (listed[0].thumbnail as MarkupThumbnail.MarkupIconResources).iconRes)
        // Routes get no thumbnail, and null routes with no markups give no rows.
        assertNull(listed[1].thumbnail)
        assertEquals(emptyList<Any>(), rows(null, emptyList()))
    }

    @Test
    fun `My Content's waypoints row tells how many are hidden, hides them all from its menu and asks to select them`() {
        io {
            repository.saveMarkup(waypoint("w1"))
            repository.saveMarkup(waypoint("w2").copy(isSelected = false))
        }
        // The route item works on this scope, which is cancelled in finally.
        val scope = CoroutineScope(Dispatchers.IO)
        val model = MarkupContentViewModel(
            AcquireMyContentItemsUseCase(MyContentMarkupItem(repository), MyContentRouteItem(RouteClient(), scope)),
            repository, UpdateMarkupVisibilityUseCase(repository),
        )
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).setup()
        val activity = controller.get()
        // The main activity view model is made through the activity's injecting factory and
        // registered along with the markup model, so the request made from the row's menu can be
        // read from it.
        val main = activity.injectingViewModelFactory.create(activity).create(MainActivityViewModel::class.java)
        activity.viewModels = mapOf(MarkupContentViewModel::class.java to { _ -> model }, MainActivityViewModel::class.java to { _ -> main })
        // Waits on the main looper until some node shows the text.
        fun shown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        fun menu(item: String) {
            // Opens the menu by clicking the second clickable node, then clicks the item with the
            // given text.
            compose.onAllNodes(hasClickAction())[1].performClick()
            compose.onNodeWithText(item).performClick()
        }
        try {
            activity.setContent { WaypointsMyContentRowEntry()(Modifier) }
            // Both waypoints are counted, even though one of them is hidden.
            shown("2 Waypoints")
            compose.onNodeWithText("1 hidden").assertExists()
            menu("Hide")
            shown("All hidden")
            // After Hide, the store's waypoint count has no visible markup.
            assertEquals(0, io { repository.fetchMarkupTypeCounts() }.single { it.type == MarkupType.WAYPOINT }.visibleCount)
            menu("Select content")
            // Select content records a request on the main view model to select waypoints.
            assertEquals(MainActivityViewModel.Request.SelectContent(MarkupType.WAYPOINT), main.requests.value?.peekContent())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            scope.cancel()
        }
    }

    @Test
    fun `My Content's screen shows its sections, and a section's list in their place until it goes back`() {
        // The land areas' flag is off, so their section shows nothing.
        val landAreasFlag = IsLandAreasPhase1And2EnabledUseCase(FetchOnOffTreatmentUseCase(localhostFeatureControl(app, mapOf(IsLandAreasPhase1And2EnabledUseCase.FLAG to "off"))))
        io { repository.saveMarkup(waypoint("w1")) }
        // Built inside io because it forces the lazy fields and reads the stores.
        val (privateLands, _) = io { privateLands() }
        val scope = CoroutineScope(Dispatchers.IO)
        val markups = MarkupContentViewModel(
            AcquireMyContentItemsUseCase(MyContentMarkupItem(repository), MyContentRouteItem(RouteClient(), scope)),
            repository, UpdateMarkupVisibilityUseCase(repository),
        )
        val routes = FetchRoutesByFolderIdUseCase(RouteClient(), repository, userId, TempDatabaseManager(DatabaseManager()))
        val landAreas = ContentLandAreasViewModel(
            LandAreasRepository(), UserInfoAsyncUseCase(users), UserUnitsUseCase(preferences), landAreasFlag,
            LandAreaContentVisibility(UpdateMarkupVisibilityUseCase(repository), FetchFolderMarkupsUseCase(repository), routes),
        )
        // The main view model comes from the activity's injecting factory, as in the waypoints row
        // test.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).setup()
        val activity = controller.get()
        val main = activity.injectingViewModelFactory.create(activity).create(MainActivityViewModel::class.java)
        // Every section's view model is registered by class, so the fragment's composables get
        // these instances.
        activity.viewModels = mapOf(
            MarkupContentViewModel::class.java to { _ -> markups }, MainActivityViewModel::class.java to { _ -> main },
            ContentLandAreasViewModel::class.java to { _ -> landAreas }, FavoritePrivateLandsViewModel::class.java to { _ -> privateLands },
        )
        // The fragment's sections and analytics manager are set through its members injector
        // before it is added; the sections hold the markup collection entry.
        val fragment = MyContentCollectionFragment()
        MyContentCollectionFragment_MembersInjector.injectMyContentSections(
            fragment, MyContentSectionsModule_ProvideMyContentSectionsFactory.provideMyContentSections(MyContentMarkupCollectionEntry()),
        )
        MyContentCollectionFragment_MembersInjector.injectMyContentAnalyticsManager(
            fragment, MyContentAnalyticsManager(SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl())),
        )
        fun shown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        try {
            // commitNow attaches the fragment to the activity's content view at once, so the waits
            // below can find its text.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shown("All content")
            shown("1 Waypoints")
            compose.onNodeWithText("Filter").assertExists()
            // The saved private lands' row is the last section, below the type rows.
            untilOnMainLooper {
                // Scrolling is retried until it succeeds, since it throws while no node with the
                // text is in the list.
                runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Private Land")) }.isSuccess
            }
            compose.onNodeWithText("Private Land").performClick()
            shown("Nothing saved here yet.")
            // The private lands list replaces the sections until Explore goes back to them.
            compose.onNodeWithText("All content").assertDoesNotExist()
            compose.onNodeWithText("Explore").performClick()
            shown("All content")
        } finally {
            // The activity is destroyed, pending main-looper work is run and the route scope is
            // cancelled, even if a check failed.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            scope.cancel()
        }
    }
}
