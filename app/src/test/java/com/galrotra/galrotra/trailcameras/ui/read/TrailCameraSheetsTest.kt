/*
 * Drives the trail camera screens in the main activity over a GraphQL test server. Each test first
 * calls loadRidge, which registers the camera list reply, builds the data source and both
 * repositories, and waits for the cameras to load. The test then builds view models by hand and
 * puts a composable on screen with show, or adds a fragment. The activity-scoped view models the
 * screens look up are stored in the activity in advance by show and installActivityViewModels.
 * Tests act through the UI and check the requests the server received or the state of a view model
 * or repository.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.MainActivityViewModel_Factory
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.search.SearchRepository_Factory
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoFilterFragment
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.hunt.trailcameras.TrailCameraSplitProvider
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCameraPhotoTransformer
import com.galrotra.hunt.trailcameras.TrailCameraTransformer
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailViewModel
import com.galrotra.hunt.trailcameras.read.TrailCameraEditAnalyticsTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraEditViewModel
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.galrotra.trailcameras.ui.edit.TrailCameraEditBottomSheet
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.latestOf
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trail camera sheets on the GraphQL stand-in: a camera is viewed, its history read and
 * archived; edited, its name required; the photos listed by month and sorted, one viewed full
 * screen with its info and archived; the photo filter sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TrailCameraSheetsTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Answers each GraphQL operation with the body registered for it through respond, and records
     * the requests in received.
     */
    private val server = GraphQLStandInServer()
    /**
     * Background work of both repositories runs here; tearDown cancels it before closing the
     * server.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    /**
     * Assigned only in loadRidge, which each test calls before anything reads these.
     */
    private lateinit var repository: TrailCamerasRepository
    private lateinit var photosRepository: TrailCameraPhotosRepository
    /**
     * One analytics sender, shared by every view model built in these tests.
     */
    private val send = SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl())

    /**
     * Matches by substring over all nodes, so a label inside longer text is found, and several
     * matches still end the wait.
     */
    private fun shown(text: String) = untilOnMainLooper { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Returns the newest request with that name, so a repeated operation gives its latest
     * variables. last throws NoSuchElementException when none was received, so tests wait for the
     * request first.
     */
    private fun sent(operationName: String) = server.received.last { it.operationName == operationName }

    /** The trail cameras data layer on the stand-in, with camera cam-1 "Ridge" in the list, and the sheet on screen. */
    private fun show(sheet: @Composable () -> Unit) {
        rule.activityRule.scenario.onActivity { activity ->
            // The app's toolbar view model, which Hilt makes for the activity
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    ToolbarViewModel(OfflineMapsRepository(ViewerRepository_Factory.newInstance(activity.application, PreferencesDatasource_Factory.newInstance(activity), APIDatasource(activity, OkHttpClient())))) as T
            })[ToolbarViewModel::class.java]
            // The toolbar view model is already in the activity's ViewModelStore, so later lookups
            // return it; setContent then makes the sheet the activity's whole content.
            activity.setContent { sheet() }
        }
    }

    private fun loadRidge(alsoBarn: Boolean = false) {
        // Starts with a comma so it can be spliced straight after the Ridge edge in the edges
        // array, and is empty when Barn is not wanted. Barn is not in the field and has no
        // placement or device information.
        val barn = if (alsoBarn) """,{"node":{"__typename":"Trailcam","id":"cam-2","name":"Barn","deviceInformation":null,"integrationInformation":null,
            "lastChangedBatteries":null,"sdCard":null,"removedFromInventoryAt":null,"inField":false,"currentPlacement":null,"historicalPlacements":[],
            "notes":[],"presentation":{"color":"#1E6FE0"}}}""" else ""
        // Ridge is in the field, with a current placement named Oak ridge and a cellular device.
        // Neither camera has removedFromInventoryAt set. The reply is registered before the
        // repository is built.
        server.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[{"node":
            {"__typename":"Trailcam","id":"cam-1","name":"Ridge",
             "deviceInformation":{"make":{"brand":"Bushnell","model":"Core"},"isCellular":true,"batteryInformation":{"numberOfBatteries":8}},
             "integrationInformation":null,"lastChangedBatteries":null,"sdCard":{"capacity":32768,"replacedAt":null},
             "removedFromInventoryAt":null,"inField":true,
             "currentPlacement":{"name":"Oak ridge","placedAt":"2024-03-15T10:00:00Z","location":{"lat":45.0,"lon":-110.0},"orientation":{"beginning":23,"end":68}},
             "historicalPlacements":[],"notes":[],"presentation":{"color":"#FF3300"}}}$barn],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")
        val app = rule.activity.application
        val apolloClient = appApolloClient(app, object : ConnectivityProvider {
            override val connectivity = Connectivity(connected = true, metered = false)
        }, server.url)
        val dataSource = TrailCamerasDataSource(
            TrailCamerasGraphQLClient(apolloClient), TrailCameraTransformer(), TrailCameraPhotoTransformer(),
            TrailCameraCreateTransformer(app), TrailCameraEditMetadataTransformer(app), Dispatchers.IO,
        )
        repository = TrailCamerasRepositoryModule.providesRepository(Dispatchers.IO, dataSource, scope, TrailCameraModule.providesDatabase(app))
        // The photos repository shares the camera repository's data source and scope.
        photosRepository = TrailCameraPhotosRepository(OkHttpClient(), dataSource, scope, app)
        // Waits for the camera list to load, so each test starts with Ridge, and Barn when asked,
        // already in the repository.
        untilOnMainLooper { repository.getAllTrailCameras().value.isNotEmpty() }
    }

    private fun photoOrder(): TrailCameraPhotoOrderViewModel {
        // The split provider stub reports the whitetail filter as disabled.
        return TrailCameraPhotoOrderViewModel(photosRepository, send, repository, viewer(), object : TrailCameraSplitProvider {
            override suspend fun fetchIsTrailCamWhitetailFilterEnabled() = false
        })
    }

    /**
     * Builds a new viewer repository on each call; no two callers share one.
     */
    private fun viewer() = rule.activity.application.let { app ->
        ViewerRepository_Factory.newInstance(app, PreferencesDatasource_Factory.newInstance(app), APIDatasource(app, OkHttpClient()))
    }

    /** The activity's view models that the photo screens look up, which Hilt makes for it. */
    private fun installActivityViewModels(order: TrailCameraPhotoOrderViewModel) {
        val app = rule.activity.application
        // Getting both classes at the end stores them in the activity's ViewModelStore. Later
        // lookups without this factory, such as ViewModelProvider(rule.activity) in the tests,
        // then return these instances.
        rule.activityRule.scenario.onActivity { activity ->
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
                    TrailCameraPhotoOrderViewModel::class.java -> order
                    else -> MainActivityViewModel_Factory.create(
                        { ConnectivityRepository() }, { OfflineMapsRepository(viewer()) }, { SearchRepository_Factory.newInstance(app) },
                        { RichContentRepository(ApolloClient.Builder().serverUrl(server.url).build()) }, { viewer() }, { app },
                    ).get()
                } as T
            }).run { get(MainActivityViewModel::class.java); get(TrailCameraPhotoOrderViewModel::class.java) }
        }
    }

    @Test
    fun aCameraIsViewedItsHistoryReadAndItIsArchived() {
        loadRidge()
        // The detail view model reads camera cam-1 from its params entry.
        val detail = TrailCameraDetailViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraDetailParameters("cam-1"))),
            repository, photosRepository, send,
        )
        show {
            TrailCameraDetailBottomSheet(
                viewModel = detail,
                photosViewModel = TrailCamerasPhotosViewModel(repository, photosRepository, send),
                onMoveSelected = {}, onEditDirectionSelected = {}, onUpdateSDCardSelected = {}, onEditButtonClicked = {},
                onBottomSheetClosed = {}, trailCameraDetailHistorySelected = {}, showPhotosFullScreen = {},
            )
        }

        // The overview: the camera's name, in the field, with its tools
        shown("Ridge")
        shown("Tools")
        // The History tab lists Ridge's placement under Current placement, on a line holding the
        // name Oak ridge.
        rule.onNodeWithText("History").performClick()
        shown("Current placement")
        shown("Present | Oak ridge")

        // Archiving asks first; confirmed, the camera is archived on the server and the sheet closes
        rule.onNodeWithText("Archive").performClick()
        shown("Archive this camera?")
        // The reply is registered before the confirm click, so the archive mutation is answered.
        server.respond("archiveTrailCamera", """{"data":{"archiveTrailCamera":{"status":"ACCEPTED"}}}""")
        // The dialog's confirm button reads ARCHIVE in upper case, which keeps it apart from the
        // Archive button that opened the dialog.
        rule.onNodeWithText("ARCHIVE").performClick()
        // Waits for both the request and exit turning true.
        untilOnMainLooper { server.received.any { it.operationName == "archiveTrailCamera" } && detail.exit.value }
        // The archive mutation carries one variable, the camera id.
        assertEquals("cam-1", sent("archiveTrailCamera").variables.values.single())
    }

    @Test
    fun aCameraIsRenamedAndMadeAnSdCardCameraAfterItsNameWasFoundMissing() {
        loadRidge()
        val app = rule.activity.application
        // The edit view model reads camera cam-1 from its params; the sheet fills its fields from
        // the loaded camera, so the name field shows Ridge.
        val edit = TrailCameraEditViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraEditParameters("cam-1"))),
            app, repository, send, TrailCameraEditAnalyticsTransformer(app),
        )
        show { TrailCameraEditBottomSheet(model = edit, onBottomSheetClosed = {}) }
        shown("Edit camera")
        shown("Bushnell")

        // Without a name the camera is not saved
        rule.onNodeWithText("Ridge").performTextReplacement("")
        // The name field was found by its text Ridge and emptied just before, so this Save brings
        // up the missing-name message.
        rule.onNodeWithText("Save").performClick()
        shown("Please provide a Name.")

        // Registered before the valid save, so the metadata mutation is answered.
        server.respond("UpdateTrailCameraMetadata", """{"data":{"updateTrailCameraMetadata":{"status":"ACCEPTED"}}}""")
        // With Ridge gone, the field is found by its Name label, taking the first match.
        rule.onAllNodesWithText("Name")[0].performTextReplacement("Ridge top")
        rule.onNodeWithText("SD card").performScrollTo().performClick()
        // Waits until the SD card option is both present and selected before saving.
        untilOnMainLooper { rule.onAllNodes(hasText("SD card") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Save").performClick()
        untilOnMainLooper { server.received.any { it.operationName == "UpdateTrailCameraMetadata" } }
        val variables = sent("UpdateTrailCameraMetadata").variables
        assertEquals("Ridge top", variables["name"])
        // Ridge was loaded with isCellular true, so false shows that the SD card choice reached
        // the request.
        assertEquals(false, (variables["deviceInformation"] as Map<*, *>)["isCellular"])
    }

    @Test
    fun aPhotoIsViewedFullScreenWithItsInfoAndArchived() {
        loadRidge()
        // Builds one photo edge from an id; every photo shares the same capture time, upload time,
        // ANIMAL tag and camera cam-1.
        fun photo(id: String) =
            """{"node":{"__typename":"TrailCameraPhoto","id":"$id","contentUrl":"https://photos.invalid/$id.jpg","capturedAtLocal":"2024-03-10T06:30:00","uploadedAt":"2024-03-10T06:30:00Z","tags":[{"tag":"ANIMAL"}],"trailCamera":{"id":"cam-1"}}}"""
        server.respond("getAllTrailCameraPhotos", """{"data":{"trailCameraPhotosConnection":{"edges":[${photo("p1")},${photo("p2")}],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}""")
        val photos = TrailCamerasPhotosViewModel(repository, photosRepository, send)
        // Opens the viewer on p2, with the all-photos screen as the analytics origin.
        photos.setPhotoViewerPhotoId("p2", AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS)
        var closed = false
        // closed is set only if the viewer asks to close its sheet.
        show { TrailCamerasPhotosFullScreen(model = photos, onBottomSheetClosed = { closed = true }) }

        // The photo's tags and, asked for, its info
        shown("Tags")
        rule.onNodeWithContentDescription("Info").performClick()
        shown("Taken")
        // The Taken value is the photo's capturedAtLocal, shown as a date and time.
        shown("Mar 10, 2024 6:30 AM")

        // Archiving the last but one photo asks first, then drops it on the server
        server.respond("archiveTrailCameraPhoto", """{"data":{"archiveTrailCameraPhoto":{"status":"ACCEPTED"}}}""")
        rule.onNodeWithContentDescription("Archive").performClick()
        shown("Archive this photo?")
        // onNodeWithText matches text, not content descriptions, so this finds the dialog's
        // Archive button rather than the icon that opened it.
        rule.onNodeWithText("Archive").performClick()
        untilOnMainLooper { server.received.any { it.operationName == "archiveTrailCameraPhoto" } }
        // The photo archive mutation carries one variable, the photo id.
        assertEquals("p2", sent("archiveTrailCameraPhoto").variables.values.single())
        // p1 is still there, so the viewer stays open.
        assertEquals(false, closed)
    }

    @Test
    fun thePhotoFilterSheetKeepsTheCheckedCamerasAndIsReset() {
        loadRidge(alsoBarn = true)
        // This order view model is stored in the activity, where the filter fragment looks it up.
        val order = photoOrder()
        installActivityViewModels(order)
        // The fragment is added over the activity's content and attached at once by commitNow.
        rule.activityRule.scenario.onActivity { activity ->
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TrailCameraPhotoFilterFragment.newInstance()).commitNow()
        }

        // Both cameras are listed checked; unchecked, Barn's photos are left out when applied
        shown("Barn")
        // Clicking Barn unchecks it, and Apply writes a filter holding only cam-1.
        rule.onNodeWithText("Barn").performClick()
        rule.onNodeWithText("Apply").performClick()
        untilOnMainLooper { photosRepository.filter.value != null }
        assertEquals(listOf("cam-1"), photosRepository.filter.value!!.trailCameraIds)

        rule.onNodeWithText("Reset").performClick()
        // Reset clears the filter back to null.
        untilOnMainLooper { photosRepository.filter.value == null }
    }

    @Test
    fun thePhotosTabShowsThePhotosByMonthAndSortsThemOldestFirst() {
        loadRidge()
        fun photo(id: String, captured: String) =
            """{"node":{"__typename":"TrailCameraPhoto","id":"$id","contentUrl":"https://photos.invalid/$id.jpg","capturedAtLocal":"$captured","uploadedAt":"${captured}Z","tags":[],"trailCamera":{"id":"cam-1"}}}"""
        // p1 and p2 were captured in different months, so the tab shows a header for each.
        server.respond("getAllTrailCameraPhotos", """{"data":{"trailCameraPhotosConnection":{"edges":[${photo("p1", "2024-03-10T06:30:00")},${photo("p2", "2024-02-20T07:15:00")}],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}""")
        val order = photoOrder()
        installActivityViewModels(order)
        // Both view models share the repositories from loadRidge, so the tab and its pager read
        // the same photos.
        val list = TrailCamerasViewModel(repository, photosRepository, ConnectivityRepository(), send)
        val photos = TrailCamerasPhotosViewModel(repository, photosRepository, send)
        show {
            // The paging items come from the month-separated pager, which is the source of the
            // month headers.
            TrailCamerasPhotosTab(
                viewModel = list,
                photoPager = photos.photoPagerWithMonthSeparators.collectAsLazyPagingItems(),
                showPhotosFullScreen = {},
            )
        }

        shown("March 2024")
        shown("February 2024")
        rule.onNodeWithContentDescription("Photo sort options").performClick()
        rule.onNodeWithText("Sort order").performClick()
        rule.onNodeWithText("Oldest to newest").performClick()
        // Choosing oldest first makes the photos load again with the ascending sort, checked on
        // the newest getAllTrailCameraPhotos request.
        untilOnMainLooper { server.received.last { it.operationName == "getAllTrailCameraPhotos" }.variables["sort"] == "CAPTURED_AT_LOCAL_UPLOADED_AT_ASC" }
    }

    @Test
    fun theCameraListShowsTheCamerasByPlaceAndOpensOne() {
        loadRidge(alsoBarn = true)
        // An empty photo list answers the photo query the tabs send.
        server.respond("getAllTrailCameraPhotos", """{"data":{"trailCameraPhotosConnection":{"edges":[],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}""")
        installActivityViewModels(photoOrder())
        val list = TrailCamerasViewModel(repository, photosRepository, ConnectivityRepository(), send)
        // The repository's lists start with their first reader
        listOf(list.activeTrailCamerasCount, list.inFieldTrailCameras, list.notInFieldTrailCameras, list.archivedTrailCameras).forEach { scope.latestOf(it) }
        // Neither camera has removedFromInventoryAt set, so both count as active; Barn, which is
        // not in the field, is the one camera outside it.
        untilOnMainLooper { list.activeTrailCamerasCount.value == 2 && list.notInFieldTrailCameras.value.size == 1 }
        var selected: TrailCamera? = null
        show {
            TrailCamerasTabs(
                viewModel = list,
                photosModel = TrailCamerasPhotosViewModel(repository, photosRepository, send),
                onHistorySelected = {}, onTrailCameraSelected = { selected = it }, showPhotosFullScreen = {},
            )
        }

        // The cameras tab counts the cameras in use
        rule.onNodeWithText("Cameras (2)").performClick()
        // Only Ridge is in the field.
        shown("In field (1)")
        // Archived (0) sits lower in the scrolling list, so it is scrolled into view rather than
        // looked up directly.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Archived (0)"))
        // The bottom navigation's header shows the screen's title, with no add button while its sheet is closed
        val bottomNavigation = ViewModelProvider(rule.activity)[BottomNavigationViewModel::class.java]
        // The header config must equal one carrying only the title text, with every other field at
        // its default.
        untilOnMainLooper { bottomNavigation.headerButtonConfig.value == BottomNavigationHeaderButtonConfig(text = "Trail Cameras") }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Barn"))
        rule.onNodeWithText("Barn").performClick()
        // onTrailCameraSelected receives the clicked camera; cam-2 is Barn.
        untilOnMainLooper { selected?.id == "cam-2" }
    }

    @Test
    fun withNoCamerasTheEmptyStateOpensTheCreateScreenAndTheDeals() {
        loadRidge()
        installActivityViewModels(photoOrder())
        // Returns the MainActivityViewModel stored by installActivityViewModels, whose requests
        // the checks below read.
        val main = ViewModelProvider(rule.activity)[MainActivityViewModel::class.java]
        // The empty state composable is shown directly, whatever the repository holds.
        show { TrailCamerasEmptyState() }

        rule.onNodeWithText("Create Trail Camera").performClick()
        // Create Trail Camera must post the TrailCameraCreate request, read through
        // contentIfNotHandled.
        untilOnMainLooper { main.requests.value?.contentIfNotHandled == MainActivityViewModel.Request.TrailCameraCreate }
        rule.onNodeWithText("See the deals", substring = true).performClick()
        // The deals link is found by substring, and its click must post EliteDealPage.
        untilOnMainLooper { main.requests.value?.contentIfNotHandled == MainActivityViewModel.Request.EliteDealPage }
    }
}
