/*
 * Wires a real TrailCamerasDataSource, repository and TrailCameraPhotosRepository over an Apollo
 * client to a GraphQL server, records analytics events in a list and drives the photo view models
 * without any fragment. Paged flows are turned into item lists by present, other flows are
 * followed with latestOf, and each step waits on the main looper until the expected state or
 * request appears. Replies are registered by operation name, and server.received keeps every
 * request, so the tests read back the variables the code sent.
 */
package com.galrotra.hunt.trailcameras

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.galrotra.trailcameras.ui.photos.TrailCameraPhotoFilterEvent
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraSortSettings
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.latestOf
import com.galrotra.testing.untilOnMainLooper
import com.galrotra.ui.analytics.PhotoViewed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The trail camera photos on the GraphQL stand-in: the grid with its month headers, the order
 * sheet's sort and filter, the full-screen pager, archiving a photo and the SD card update sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TrailCameraPhotosTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = GraphQLStandInServer()
    private val apolloClient = appApolloClient(context, object : ConnectivityProvider {
        override val connectivity = Connectivity(connected = true, metered = false)
    }, server.url)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Collects every event given to send, so the test can check the photo-viewed event and its
     * origin.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            events += event
        }
    }
    private val dataSource = TrailCamerasDataSource(
        TrailCamerasGraphQLClient(apolloClient),
        TrailCameraTransformer(),
        TrailCameraPhotoTransformer(),
        TrailCameraCreateTransformer(context),
        TrailCameraEditMetadataTransformer(context),
        Dispatchers.IO,
    )

    /**
     * Kotlin runs initializers and init blocks in the order they are written, so this reply is in
     * place before repository below is built.
     */
    init {
        server.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")
    }

    private val repository = TrailCamerasRepositoryModule.providesRepository(
        Dispatchers.IO, dataSource, scope, TrailCameraModule.providesDatabase(context),
    )
    private val photosRepository = TrailCameraPhotosRepository(OkHttpClient(), dataSource, scope, context)

    @After
    fun tearDown() {
        scope.cancel()
        // The Apollo client is closed before the server it talks to.
        apolloClient.close()
        server.close()
    }

    private fun photo(id: String, captured: String) =
        """{"node":{"__typename":"TrailCameraPhoto","id":"$id","contentUrl":"https://photos.invalid/$id.jpg","capturedAtLocal":"$captured","uploadedAt":"${captured}Z","tags":[{"tag":"ANIMAL"}],"trailCamera":{"id":"cam-1"}}}"""

    private fun respondPhotos(vararg photos: String) = server.respond(
        "getAllTrailCameraPhotos",
        """{"data":{"trailCameraPhotosConnection":{"edges":[${photos.joinToString(",")}],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}""",
    )

    /** Presents the pages of [pagingData] as a list or pager on screen would, and gives what it shows. */
    private fun <T : Any> present(pagingData: Flow<PagingData<T>>): () -> List<T?> {
        val presenter = object : PagingDataPresenter<T>() {
            // Page events are dropped; only the snapshot the presenter keeps is read.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        // Collected on the main thread, which untilOnMainLooper runs; collectLatest moves to each
        // new PagingData, so a re-query replaces the shown list.
        scope.launch(Dispatchers.Main.immediate) { pagingData.collectLatest { presenter.collectFrom(it) } }
        // Each call takes a fresh snapshot; a null entry is a place not yet loaded.
        return { presenter.snapshot().items }
    }

    /**
     * Takes the latest photos request, so after a sort or filter change it shows the newest
     * variables.
     */
    private fun sentVariables() = server.received.last { it.operationName == "getAllTrailCameraPhotos" }.variables

    @Test
    fun photosAreShownByMonthSortedFilteredViewedAndArchived() {
        respondPhotos(photo("p1", "2024-03-10T06:30:00"), photo("p2", "2024-03-02T18:00:00"), photo("p3", "2024-02-20T07:15:00"))
        val viewModel = TrailCamerasPhotosViewModel(repository, photosRepository, send)
        val grid = present(viewModel.photoPagerWithMonthSeparators)
        // Five items: the three photos and one separator for each of their two months.
        untilOnMainLooper { grid().size == 5 }
        assertEquals(
            listOf("March 2024", "p1", "p2", "February 2024", "p3"),
            grid().map { if (it is PhotoGridData.MonthSeparator) it.description else (it as PhotoGridData.Photo).photo.id },
        )
        // With no sort chosen, the first request asks for capture time, then upload time,
        // descending.
        assertEquals("CAPTURED_AT_LOCAL_UPLOADED_AT_DESC", sentVariables()["sort"])

        // Sorting and filtering on the order sheet ask the server again; the whitetail tag stays
        // hidden while its feature is off
        val order = TrailCameraPhotoOrderViewModel(
            photosRepository, send, repository,
            ViewerRepository_Factory.newInstance(context, PreferencesDatasource_Factory.newInstance(context), APIDatasource(context, OkHttpClient())),
            object : TrailCameraSplitProvider {
                // The whitetail feature is off, so the filter sheet offers only ANIMAL, as the
                // wait below checks.
                override suspend fun fetchIsTrailCamWhitetailFilterEnabled() = false
            },
        )
        val sortSettings = scope.latestOf(order.trailCamerasSortSettings)
        val filterScreen = scope.latestOf(order.filterScreenState)
        untilOnMainLooper { filterScreen.get()?.filteredTags == listOf(TrailCamPhotoTag.ANIMAL) }
        order.updateSortSettings(TrailCameraSortSettings(TrailCameraSortSettings.TimeOption.UPLOADED_AT, ascending = true))
        // Waits both for the sheet's setting and for a new request carrying the changed sort.
        untilOnMainLooper { sortSettings.get()?.ascending == true && sentVariables()["sort"] == "UPLOADED_AT_CAPTURED_AT_LOCAL_ASC" }
        order.onFilterEvent(TrailCameraPhotoFilterEvent.CustomDateTimesSelected)
        order.onFilterEvent(TrailCameraPhotoFilterEvent.StartDateUpdated(1_709_251_200_000))
        // Both ends are milliseconds since the epoch; the filter sent below holds them as local
        // date-times.
        order.onFilterEvent(TrailCameraPhotoFilterEvent.EndDateUpdated(1_711_843_200_000))
        order.onFilterEvent(TrailCameraPhotoFilterEvent.PhotoTagSelected(TrailCamPhotoTag.ANIMAL))
        // Applied as the sheet shows it
        untilOnMainLooper { filterScreen.get()?.animalRecTagsSelected == listOf(TrailCamPhotoTag.ANIMAL) }
        // Selections change only the sheet's state; applying them is what sends a new request with
        // the filter.
        order.applyFilters()
        untilOnMainLooper { sentVariables()["filter"] != null }
        assertEquals(
            mapOf("capturedAtLocalFrom" to "2024-03-01T00:00:00.000", "capturedAtLocalTo" to "2024-03-31T00:00:00.000", "tags" to mapOf("tags" to listOf("ANIMAL"))),
            sentVariables()["filter"],
        )
        order.resetPhotoOrder()
        // Reset drops the filter and returns to the default sort.
        untilOnMainLooper { sentVariables()["filter"] == null && sentVariables()["sort"] == "CAPTURED_AT_LOCAL_UPLOADED_AT_DESC" }

        // The full-screen pager opens on the chosen photo
        val photosState = scope.latestOf(viewModel.photosState)
        // The origin given here is the one the photo-viewed event reports when the viewer closes.
        viewModel.setPhotoViewerPhotoId("p2", AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS)
        untilOnMainLooper { photosState.get()?.initiallySelectedPhotoID == "p2" }
        val pager = present(photosState.get()!!.photosPager)
        untilOnMainLooper { pager().size == 3 }
        // The pager holds all three photos in grid order, so p2 is at index 1 and its photoData is
        // its content URL.
        assertEquals("https://photos.invalid/p2.jpg", pager()[1]!!.photoData)
        // Closed on it, the viewer of all the cameras' photos reports it viewed there
        viewModel.onInitialPhotoViewed(PhotoViewed("p2"))
        // The photo-viewed event is sent when the viewer closes, and single checks that exactly
        // one was sent.
        viewModel.onPhotoViewerClosed(System.currentTimeMillis())
        assertEquals("trail cams all photos", events.single { it.eventName == "photo_viewed" }.properties.toMap()["origin"])

        // A failed archive keeps the photo; a done one drops it from the grid
        val errorMessage = scope.latestOf(viewModel.errorMessage)
        server.respond("archiveTrailCameraPhoto", """{"errors":[{"message":"Internal error"}]}""")
        viewModel.archivePhoto("p2", remainingPhotos = 3)
        // The error arrives as a string resource id, and the grid still holds p2.
        untilOnMainLooper { errorMessage.get() == R.string.trail_camera_photo_archive_failed_error }
        server.respond("archiveTrailCameraPhoto", """{"data":{"archiveTrailCameraPhoto":{"status":"ACCEPTED"}}}""")
        viewModel.archivePhoto("p2", remainingPhotos = 3)
        // The server's photo list still holds p2, so its absence comes from the accepted archive
        // and not from a new page.
        untilOnMainLooper { grid().filterIsInstance<PhotoGridData.Photo>().map { it.photo.id } == listOf("p1", "p3") }
        // The archive request carries one variable, the photo id.
        assertEquals("p2", server.received.last { it.operationName == "archiveTrailCameraPhoto" }.variables.values.single())
    }

    @Test
    fun sdCardIsSwapped() {
        server.respond("swapTrailCameraSdCard", """{"data":{"swapTrailCameraSdCard":{"status":"ACCEPTED"}}}""")
        // The parameters reach the view model through saved state: camera cam-1 with a capacity of
        // 32.0.
        val viewModel = TrailCameraUpdateSDCardViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraSDCardParameters("cam-1", 32.0))),
            repository, send,
        )
        val state = scope.latestOf(viewModel.updateSDCardState)
        val exit = scope.latestOf(viewModel.exit)
        // 32.0 from the parameters shows as THIRTY_TWO.
        untilOnMainLooper { state.get()?.capacity == TrailCamera.SDCardCapacity.THIRTY_TWO }
        viewModel.setStateDate(1_710_000_000_000)
        // useUpdatedCapacity true sends the new capacity rather than the old one.
        viewModel.saveSDCardUpdate(TrailCamera.SDCardCapacity.SIXTY_FOUR, useUpdatedCapacity = true)
        untilOnMainLooper { exit.get() == true }
        val variables = server.received.last { it.operationName == "swapTrailCameraSdCard" }.variables
        assertEquals("cam-1", variables["trailCameraId"])
        // The sixty-four capacity goes out as 65536.0, which is 64 × 1024, and the set time goes
        // out as a UTC instant string.
        assertEquals(mapOf("replacedAt" to "2024-03-09T16:00:00Z", "capacity" to 65536.0), variables["sdCard"])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sharingAPhotoTheServerRefusesEndsWithoutACrash() = RestStandInServer().use { photos ->
        runBlocking { photosRepository.sharePhoto(TrailCameraPhoto("p1", "cam-1", emptyList(), "${photos.baseUrl}p1.jpg", null, null)) }
    }
}
