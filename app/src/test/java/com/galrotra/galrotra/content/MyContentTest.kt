/*
 * Builds the content stack by hand from real repositories, the Robolectric application, plain
 * OkHttp clients and an identity fixture, and tests it against data saved through the markup
 * models. Lazy properties build the viewer repository, markup repository, viewer-id use case,
 * user-created-content database and wrapper only when a test first touches them. The after hook
 * closes the database only if it was opened, cancels the shared IO scope and closes the identity
 * fixture. Tests cover the fetch use cases, MyContentViewModel's type counts and folders, the
 * folder observer, folder listing with delete eligibility, and ContentFilterViewModel's choices
 * kept in preferences.
 */
package com.galrotra.galrotra.content

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.common.wrap
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.collections.MarkupTypeDisplay
import com.galrotra.galrotra.content.collections.MyContentViewModel
import com.galrotra.galrotra.content.common.buttons.determineDeleteEligibility
import com.galrotra.galrotra.content.domain.useCase.markups.MarkupVisibilityUseCases
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.VisibleMarkupsUseCase
import com.galrotra.galrotra.content.usecases.CreateCollectionUseCase
import com.galrotra.galrotra.content.usecases.SaveContentFilterUseCase
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.testing.legacyWrapperMarkupRepository
import kotlinx.coroutines.flow.MutableStateFlow
import com.galrotra.galrotra.content.data.repository.ContentFilterRepositoryImpl
import com.galrotra.galrotra.content.domain.useCase.viewer.FetchShareAuthorFromIdUseCase
import com.galrotra.galrotra.content.markups.AddToCollectionListItem
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveCollectionModifiedUseCase
import com.galrotra.galrotra.content.usecases.FetchCollectionsUseCase
import com.galrotra.galrotra.content.usecases.FetchMarkupAuthorsUseCase
import com.galrotra.galrotra.content.usecases.FetchMarkupTypeCountsUseCase
import com.galrotra.galrotra.content.usecases.FetchMarkupUseCase
import com.galrotra.galrotra.content.usecases.FetchMarkupsUseCase
import com.galrotra.galrotra.content.usecases.FetchWaypointColorsUseCase
import com.galrotra.galrotra.content.usecases.FetchWaypointIconsUseCase
import com.galrotra.galrotra.content.usecases.GetViewerIDUseCase
import com.galrotra.galrotra.content.usecases.MarkupUseCases
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MarkupRepository_Factory
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.waypoints.ColorListItem
import com.galrotra.galrotra.markups.waypoints.TypeListItem
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.utils.constants.MarkupType
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.untilOnMainLooper
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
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

/**
 * My Content: the user's markups, their authors and type counts as the content use cases fetch them
 * from the main database, and the content filter screen, whose choices are kept in the user's
 * preferences.
 */
@RunWith(RobolectricTestRunner::class)
class MyContentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesDatasource(app)
    /**
     * Shared scope for flows launched in tests and for the filter repositories; cancelled after
     * each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The identity fixture is built with identity disabled.
     */
    private val identity = IdentityFixture(app, identityEnabled = false)

    /**
     * Writes viewer-1 into the repository's own preferences before building it, so that uuid is
     * stored when the repository is made.
     */
    private val viewers: ViewerRepository by lazy {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").commit()
        ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
    }
    /**
     * Markup repository over the main DatabaseManager, which the fetch and folder tests read from.
     */
    private val markupRepository by lazy {
        MarkupRepository_Factory.newInstance(
            DatabaseManager(), XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), AppWaypointIcons(), preferences,
            SplitSDKProvider(app, EmployeeSettings(preferences, viewers), viewers),
        )
    }
    /**
     * Resolves the viewer id that the author and collection use cases compare against.
     */
    private val viewerId by lazy { GetViewerIDUseCase(UserInfoUseCase(IdentityClientImpl(identity.repository), viewers)) }

    /**
     * A Lazy rather than a delegate, so close() can ask isInitialized and not open the database
     * only to close it.
     */
    private val database = lazy { ContentItemDataModule().providesUserCreatedContentDatabase(app) }

    @After
    fun close() {
        if (database.isInitialized()) database.value.close()
        scope.cancel()
        identity.close()
    }

    /**
     * Saves a waypoint at a fixed point with the given uuid, author, icon and colour.
     */
    private fun waypoint(uuid: String, author: String, icon: String, color: RGBAColor?) =
        Waypoint(MarkupModel.create()).apply {
            this.uuid = uuid
            userUUID = author
            this.icon = icon
            waypointColor = color
            setPointFromLatitudeAndLongitude(45.0, -111.0)
            saveDB()
        }

    /**
     * Stores camp (the viewer's, red, with one photo), bait (friend-1's, no colour), gone (the
     * viewer's, deleted), the viewer's track and friend-1's account as Ana Lopez.
     */
    private fun storeContent() {
        val camp = waypoint("camp", "viewer-1", "Camp", RGBAColor(app.getColor(galrotra.hunt.R.color.waypoint_red_background)))
        PhotoModel.createAndSaveFromURI(camp.model, Uri.parse("file:///photos/camp.jpg"))
        waypoint("bait", "friend-1", "Bait", null)
        // Saved first and then marked deleted, so it exists in storage but the fetches skip it.
        waypoint("gone", "viewer-1", "Camp", null).apply { setDeleted(); updateDB() }
        Track(MarkupModel.create()).apply {
            uuid = "track"
            userUUID = "viewer-1"
            saveDB()
        }
        OtherAccountInfo.createAndSave("friend-1", "Ana", "Lopez", "")
    }

    @Test
    fun myContentFetchesTheUndeletedMarkupsTheirAuthorsAndTypeCounts() = runBlocking {
        storeContent()

        // The three undeleted markups; gone is left out.
        val all = FetchMarkupsUseCase(markupRepository)()
        assertEquals(setOf("camp", "bait", "track"), all.map { it.uuid }.toSet())
        // Only camp has a photo.
        assertEquals(listOf("camp"), all.filter { it.hasPhotoUngated }.map { it.uuid })
        // Restricting to WAYPOINT drops the track.
        assertEquals(setOf("camp", "bait"), FetchMarkupsUseCase(markupRepository)(MarkupType.WAYPOINT).map { it.uuid }.toSet())
        assertEquals("Bait", (FetchMarkupUseCase(markupRepository)("bait") as Waypoint).icon)
        // An unknown uuid gives null.
        assertNull(FetchMarkupUseCase(markupRepository)("nowhere"))

        // Counts leave out the deleted waypoint: 2 waypoints and 1 track.
        val counts = FetchMarkupTypeCountsUseCase(markupRepository)().associate { it.type to it.count }
        assertEquals(mapOf(MarkupType.WAYPOINT to 2, MarkupType.TRACK to 1), counts)

        // The viewer's own markups name no author to ask for; an empty list asks for none.
        val authors = FetchMarkupAuthorsUseCase(markupRepository, viewerId)
        // Bait is the only markup by someone other than the viewer, so one author comes back.
        assertEquals(listOf("friend-1"), authors(all)!!.map { it.uuid })
        assertEquals(emptyList<OtherAccountInfo>(), authors(emptyList()))
        // The stored account answers by id, and an unknown id gives null.
        assertEquals("Ana", FetchShareAuthorFromIdUseCase(markupRepository)("friend-1")?.firstName)
        assertNull(FetchShareAuthorFromIdUseCase(markupRepository)("stranger"))
    }

    /**
     * Wrapper over the newer MarkupRepository and the user-created-content database, with a user
     * repository that has no current user.
     */
    private val wrapper by lazy {
        val users = object : UserRepository {
            override val currentUserFlow = MutableStateFlow(null)
            override fun getCurrentUser() = null
        }
        legacyWrapperMarkupRepository(
            app, com.galrotra.galrotra.content.data.repository.MarkupRepository(
                database.value, DatabaseManager(), AppWaypointIcons(), users, XgpsApiModule.provideXgpsAPI(OkHttpClient(), app),
            ),
            UserCreatedContentRepository(database.value), users,
        )
    }

    /**
     * Assembles MyContentViewModel from real collaborators; the synchronizer is built only for the
     * collection-creating use case.
     */
    private fun myContentViewModel(): MyContentViewModel {
        val xgps = XgpsApiModule.provideXgpsAPI(OkHttpClient(), app)
        val settings = EmployeeSettings(preferences, viewers)
        val synchronizer = Synchronizer(
            xgps, XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), preferences, viewers, settings,
            XgpsApiModule.provideRouteAPIV1(OkHttpClient(), app), app,
        )
        return MyContentViewModel(
            settings, GpxRepository(app), RouteClient(), SplitSDKProvider(app, settings, viewers),
            FetchCollectionsUseCase(markupRepository), CreateCollectionUseCase(markupRepository, synchronizer, viewerId), viewerId,
            SaveContentFilterUseCase(ContentFilterRepositoryImpl(preferences, scope)),
            MarkupVisibilityUseCases(VisibleMarkupsUseCase(wrapper), UpdateMarkupVisibilityUseCase(wrapper)),
            FetchMarkupsUseCase(markupRepository), FetchMarkupTypeCountsUseCase(markupRepository),
        )
    }

    @Test
    fun myContentsViewModelListsTheMarkupTypesAndFoldersFromAnEmptyStoreOn() {
        // Built before anything is stored, so its first state reflects an empty store.
        val viewModel = myContentViewModel()
        // Nothing stored: the "all" row alone, counting nothing, and no folders.
        untilOnMainLooper { viewModel.state.value.markupTypes.isNotEmpty() && !viewModel.state.value.collectionsLoading }
        assertEquals(listOf(MarkupTypeDisplay(MarkupType.NONE, 0, false)), viewModel.state.value.markupTypes)
        assertEquals(emptyList<Any>(), viewModel.state.value.collections)
        // The folders header reads (0) with no folders.
        assertEquals("(0)", viewModel.state.value.collectionsHeaderSubtext.value(app))

        // The stored markups counted by type under the "all" row; a new folder is listed first, the viewer's own.
        storeContent()
        // Sets the route count to 1; the NONE total of 4 below equals 2 waypoints, 1 track and
        // this 1 route.
        viewModel.updateRouteCount(1)
        // Confirming the dialog creates a folder named hunt camp for the viewer.
        viewModel.newCollectionDialogConfirmed("hunt camp")
        untilOnMainLooper { viewModel.state.value.markupTypes.size > 1 && viewModel.state.value.collections.isNotEmpty() }
        assertEquals(
            mapOf(MarkupType.NONE to 4, MarkupType.WAYPOINT to 2, MarkupType.TRACK to 1),
            viewModel.state.value.markupTypes.associate { it.type to it.count },
        )
        assertEquals(MarkupType.NONE, viewModel.state.value.markupTypes.first().type)
        val folder = viewModel.state.value.collections.single()
        // The folder made by the viewer counts as viewer-owned.
        assertEquals("hunt camp" to true, folder.listItem.name to folder.viewerOwned)
    }

    @Test
    fun theFoldersAreSentAgainEachTimeTheirTableChanges() = runBlocking {
        val sent = mutableListOf<List<String>>()
        // Observes the folders through the wrapper.
        val folders = ObserveCollectionModifiedUseCase(wrapper)
        val watching = scope.launch {
            // With emitOnSubscribe the current folders are sent at once; each later change sends
            // the whole list again.
            folders(emitOnSubscribe = true).collect { result -> sent += result.getOrNull()!!.map { it.name } }
        }
        untilOnMainLooper { sent.size == 1 }
        // createCollection returns an Rx single, awaited here.
        markupRepository.createCollection("viewer-1", "hunt camp").await()
        untilOnMainLooper { sent.lastOrNull() == listOf("hunt camp") }
        watching.cancel()
        // The first emission, sent before any folder existed, is empty.
        assertEquals(emptyList<String>(), sent.first())
    }

    @Test
    fun foldersAreListedByNameWithWhatIsInThemAndDecideWhoMayDelete() = runBlocking {
        val folders = FetchCollectionsUseCase(markupRepository)
        // toList collects the flow to its end: Loading first, then the result.
        val none = folders().toList()
        assertTrue(none.first() is Loading)
        assertEquals(emptyList<ContentCollection>(), none.last().getOrNull())

        // The created folder's uuid is kept to join markups to it.
        val hunt = markupRepository.createCollection("viewer-1", "hunt camp").await().getOrNull()!!
        markupRepository.createCollection("viewer-1", "Alpine").await()
        // A folder with deleted_at set is left out of the listing.
        ContentCollectionModel().apply { uuid = "gone"; name = "Old"; deleted_at = Date() }.save()
        // camp's join stays; bait's join has removedAt set, so bait doesn't count as in the
        // folder.
        listOf("camp" to null, "bait" to Date()).forEach { (markup, removed) ->
            ContentCollectionMarkupJoin().apply { contentCollectionUUID = hunt.uuid; markupUUID = markup; removedAt = removed }.save()
        }

        val listed = folders().toList().last().getOrNull()!!
        // Listed by name, with the deleted folder absent.
        assertEquals(listOf("Alpine", "hunt camp"), listed.map { it.name })
        assertEquals(listOf(ContentCollectionEntity("camp")), listed.last().entities)
        assertEquals("viewer-1", listed.last().createdBy)
        val clicked = mutableListOf<String>()
        val row = AddToCollectionListItem.CollectionItem.fromCollection(listed.last()) { clicked += it }
        // One entity gives the subtitle "1 items".
        assertEquals("1 items", row.subtitle.value(app))
        assertEquals(galrotra.hunt.R.drawable.ic_collection_light, row.iconRes)
        // Alpine holds nothing, so it gets the empty icon; its click handler is null.
        assertEquals(galrotra.hunt.R.drawable.ic_collection_empty_light, AddToCollectionListItem.CollectionItem.fromCollection(listed.first(), null).iconRes)
        row.onClick()
        assertEquals(listOf(hunt.uuid), clicked)

        // The creator may always delete; anyone else only what is in no collection; no ids, no one.
        suspend fun mayDelete(markup: String?, user: String?, creator: Boolean) = determineDeleteEligibility(
            markup, user, creator,
            { id -> Success(listed.filter { folder -> folder.entities.any { it.markupUUID == id } }) },
            { id, _ -> Success(listed.filter { folder -> folder.createdBy != "viewer-1" && folder.entities.any { it.markupUUID == id } }) },
        )
        // The creator may delete camp even though it sits in a folder.
        assertTrue(mayDelete("camp", "viewer-1", true))
        // For a non-creator, camp sits in hunt camp, so it may not be deleted.
        assertFalse(mayDelete("camp", "friend-1", false))
        // bait's join was removed, so no folder holds it and a non-creator may delete it.
        assertTrue(mayDelete("bait", "friend-1", false))
        assertFalse(mayDelete("", "viewer-1", true))
    }

    @Test
    fun theContentFilterOffersWhatTheMarkupsUseAndKeepsTheChoices() {
        storeContent()
        val filters = ContentFilterRepositoryImpl(preferences, scope)
        val useCases = MarkupUseCases(
            FetchMarkupsUseCase(markupRepository),
            FetchMarkupAuthorsUseCase(markupRepository, viewerId),
            FetchWaypointColorsUseCase(app, markupRepository),
            FetchWaypointIconsUseCase(markupRepository),
        )
        // A fresh SavedStateHandle, so the screen starts from the kept filter rather than saved
        // state.
        val viewModel = ContentFilterViewModel(SavedStateHandle(), filters, useCases)
        var display: ContentFilterDisplay? = null
        // Collects state on the main dispatcher, mapped to display; the test then polls until the
        // shared-by list is non-empty.
        scope.launch(Dispatchers.Main) { viewModel.state.collect { display = it.toDisplay() } }
        untilOnMainLooper { display?.sharedBy?.isNotEmpty() == true }

        // The colours and icons the waypoints use (one without a colour has the default), and the one
        // other author, offered alone without "all".
        val red = RGBAColor(app.getColor(galrotra.hunt.R.color.waypoint_red_background))
        assertEquals(
            setOf(red, AppWaypoints.defaultColor.backgroundColor).map { ColorListItem.Color(it.wrap(), false) }.toSet(),
            display!!.colors.toSet(),
        )
        assertEquals(setOf("Camp", "Bait"), display!!.types.map { (it as TypeListItem.Type).title }.toSet())
        assertEquals(listOf("friend-1"), display!!.sharedBy.map { (it as FilterSharedByItem.SharedByUserItem).accountInfo.uuid })

        // A second click takes a colour or type back out.
        listOf({ viewModel.colorClicked(red) }, { viewModel.typeClicked("Bait") }, { viewModel.typeClicked("Camp") })
            .forEach { click -> click(); shadowOf(Looper.getMainLooper()).idle() }
        // Clicks before this pick red, Bait and Camp, each idled so it is applied before the next;
        // this second Camp click leaves only Bait.
        viewModel.typeClicked("Camp")
        // The one shared-by row, friend-1.
        viewModel.sharedUserClicked(display!!.sharedBy.single())
        viewModel.hasPhotosOnlyChecked(true)
        untilOnMainLooper { display?.hasPhotoOnly == true }
        // Red stays selected.
        assertEquals(listOf(true), display!!.colors.filter { (it as ColorListItem.Color).color == red.wrap() }.map { (it as ColorListItem.Color).selected })

        // Submitting keeps the choices; the expected filter also carries the app's default
        // waypoint colour.
        viewModel.submitClicked()
        val chosen = ContentFilter(
            hasPhotoOnly = true,
            waypointTypesIncluded = setOf("Bait"),
            waypointDefaultColor = AppWaypoints.defaultColor.backgroundColor,
            waypointColorsIncluded = setOf(red),
            sharedByUser = "friend-1",
        )
        // The repository's flow holds the submitted filter.
        untilOnMainLooper { filters.getSelectedContentFilterFlow().value == chosen }
        // Kept in the preferences: a repository made later reads the same filter.
        assertEquals(chosen, runBlocking { ContentFilterRepositoryImpl(preferences, scope).getSelectedContentFilterFlow().first { it == chosen } })

        // Opened again, the screen shows the kept choices; clearing them keeps the unfiltered filter.
        val reopened = ContentFilterViewModel(SavedStateHandle(), filters, useCases)
        var shown: ContentFilterDisplay? = null
        scope.launch(Dispatchers.Main) { reopened.state.collect { shown = it.toDisplay() } }
        // Waits until the reopened screen has loaded both the kept filter and the authors.
        untilOnMainLooper { shown?.hasPhotoOnly == true && shown!!.sharedBy.isNotEmpty() }
        assertEquals("friend-1", shown!!.selectedUser())
        assertEquals(listOf("Bait"), shown!!.types.filter { (it as TypeListItem.Type).selected }.map { (it as TypeListItem.Type).title })
        // Clearing resets the kept filter to unfiltered and the screen's choices with it.
        reopened.clearClicked()
        untilOnMainLooper { filters.getSelectedContentFilterFlow().value.isUnfiltered() && shown?.hasPhotoOnly == false }
        assertEquals("", shown!!.selectedUser())
        assertTrue(shown!!.colors.none { (it as ColorListItem.Color).selected })

        // "All" is kept as the shared-with-me flag, and the screen opened again still has it chosen.
        reopened.sharedUserClicked(FilterSharedByItem.SharedByAllItem(false))
        // Submitting after choosing "all" keeps the shared-with-me flag rather than a user id.
        reopened.submitClicked()
        untilOnMainLooper { filters.getSelectedContentFilterFlow().value.sharedWithMeOnly }
        val again = ContentFilterViewModel(SavedStateHandle(), filters, useCases)
        // Idles so the new screen can read the kept filter.
        shadowOf(Looper.getMainLooper()).idle()
        // The reopened state names its selected user as ALL.
        assertEquals("ALL", runBlocking { again.state.first() }.selectedUser)
    }

    /**
     * The uuid of the single selected user row, or empty when none or more than one is selected.
     */
    private fun ContentFilterDisplay.selectedUser() =
        sharedBy.filterIsInstance<FilterSharedByItem.SharedByUserItem>().singleOrNull { it.selected }?.accountInfo?.uuid ?: ""
}
