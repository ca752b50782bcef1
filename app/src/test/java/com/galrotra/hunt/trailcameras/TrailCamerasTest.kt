/*
 * Runs the trail camera view models against a GraphQLStandInServer, wired through the app's Apollo
 * client, data source and repository module under Robolectric. Each test queues canned answers per
 * GraphQL operation with respond, then builds a view model and follows its flows through latest.
 * It waits with until for asynchronous results, then checks the state and the variables the server
 * recorded, read through sent. The shared scope carries every flow collection and repository job,
 * and tearDown cancels it before the client and server close. A later respond for the same
 * operation replaces the earlier answer, and the retry steps in several tests rely on this.
 */
package com.galrotra.hunt.trailcameras

import androidx.lifecycle.SavedStateHandle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerViewModel
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.galrotra.trailcameras.create.TrailCamerasCreateViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateAnalyticsTransformer
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailViewModel
import com.galrotra.hunt.trailcameras.read.TrailCameraEditAnalyticsTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraEditViewModel
import com.galrotra.hunt.trailcameras.read.TrailCameraMoveViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasViewModel
import com.galrotra.hunt.trailcameras.ui.EditNoteEvent
import com.galrotra.hunt.trailcameras.ui.TrailCameraDetailState
import com.galrotra.hunt.trailcameras.ui.TrailCameraEditState
import com.galrotra.hunt.trailcameras.ui.TrailCameraMoveState
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.latestOf
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The trail camera screens' view models, joined as the app joins them, on the GraphQL stand-in:
 * the list, creating a camera with the direction picker, viewing, editing, moving, archiving and
 * deleting one.
 */
@RunWith(RobolectricTestRunner::class)
class TrailCamerasTest {
    /**
     * Robolectric's application, passed to the client, the transformers, the database and the view
     * models that take a context.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val server = GraphQLStandInServer()
    /**
     * The client gets a provider that reports a connected, unmetered network, so every test runs
     * as online.
     */
    private val apolloClient = appApolloClient(context, object : ConnectivityProvider {
        override val connectivity = Connectivity(connected = true, metered = false)
    }, server.url)
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope, so a
     * failing request in one flow does not stop the other collectors.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The analytics use case passed to every view model; no test asserts on the events it sends.
     */
    private val send = SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl())
    /**
     * The repositories use this one data source, and the move test also hands it straight to the
     * move view model.
     */
    private val dataSource = TrailCamerasDataSource(
        TrailCamerasGraphQLClient(apolloClient),
        TrailCameraTransformer(),
        TrailCameraPhotoTransformer(),
        TrailCameraCreateTransformer(context),
        TrailCameraEditMetadataTransformer(context),
        Dispatchers.IO,
    )
    /**
     * The place used for new and moved cameras. It differs from the 45.0, -110.0 location in
     * camera(), so a sent 45.5, -110.25 can only have come from this value.
     */
    private val point = ONXPoint(45.5, -110.25)

    @After
    fun tearDown() {
        // Cancelled first so that the collectors started by latest and the repository's jobs stop
        // before the client and server they use are closed.
        scope.cancel()
        apolloClient.close()
        server.close()
    }

    /**
     * Builds one Trailcam node as JSON text in which only the id, name, inField and removal time
     * vary. When archived is true, removedFromInventoryAt gets a timestamp; otherwise it is null.
     * Every camera has an SD card capacity of 32768, eight batteries and an orientation from 23 to
     * 68, and the tests check these after transformation.
     */
    private fun camera(id: String, name: String, inField: Boolean, archived: Boolean) = """
        {"__typename":"Trailcam","id":"$id","name":"$name",
         "deviceInformation":{"make":{"brand":"Bushnell","model":"Core"},"isCellular":true,"batteryInformation":{"numberOfBatteries":8}},
         "integrationInformation":null,"lastChangedBatteries":null,"sdCard":{"capacity":32768,"replacedAt":null},
         "removedFromInventoryAt":${if (archived) "\"2024-03-01T10:00:00Z\"" else "null"},"inField":$inField,
         "currentPlacement":{"name":"Oak ridge","placedAt":"2024-03-15T10:00:00Z","location":{"lat":45.0,"lon":-110.0},"orientation":{"beginning":23,"end":68}},
         "historicalPlacements":[],"notes":[],"presentation":{"color":"#FF3300"}}
    """

    /**
     * Queues the getTrailCameras answer as a single page: the given nodes wrapped as edges, with
     * hasNextPage false and no end cursor. With no cameras the edge list is empty.
     */
    private fun respondCameras(vararg cameras: String) = server.respond(
        "getTrailCameras",
        """{"data":{"me":{"trailcamsConnection":{"edges":[${cameras.joinToString(",") { "{\"node\":$it}" }}],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""",
    )

    /**
     * Builds the repository that the app's module provides, from the shared data source, the
     * shared scope and a database from TrailCameraModule. Within a test, the list, create, detail,
     * edit and move view models all share the one repository built there.
     */
    private fun repository() = TrailCamerasRepositoryModule.providesRepository(
        Dispatchers.IO, dataSource, scope, TrailCameraModule.providesDatabase(context),
    )

    /**
     * The photos repository for the list and detail view models, built with a plain OkHttpClient.
     */
    private fun photosRepository() = TrailCameraPhotosRepository(OkHttpClient(), dataSource, scope, context)

    /**
     * Collects the flow on the shared scope and keeps its latest value. The tests read it with
     * get(), using safe calls wherever no value may have arrived yet.
     */
    private fun <T> latest(flow: Flow<T>) = scope.latestOf(flow)

    /**
     * Waits on the main looper until the condition holds; every assertion on asynchronous state
     * sits behind one of these waits.
     */
    private fun until(condition: () -> Boolean) = untilOnMainLooper(condition)

    /**
     * Returns the last request the server received for the given operation, and its variables are
     * read from there. Kotlin's last throws NoSuchElementException if that operation was never
     * sent, so a missing request fails the test at this point.
     */
    private fun sent(operationName: String) = server.received.last { it.operationName == operationName }

    /**
     * The server answers with the cameras in the order Creek, Barn, Ridge. The list view model
     * reorders them so that the in-field, unarchived Ridge comes first, the not-in-field Barn next
     * and the archived Creek last. Creek is in the field but archived, so it appears only in the
     * archived list and never in the in-field one.
     */
    @Test
    fun camerasAreListedInFieldFirstAndArchivedLast() {
        respondCameras(
            camera("cam-3", "Creek", inField = true, archived = true),
            camera("cam-2", "Barn", inField = false, archived = false),
            camera("cam-1", "Ridge", inField = true, archived = false),
        )
        // Kept in its own variable so that its default-name flow can be read after the list loads.
        val repository = repository()
        val list = TrailCamerasViewModel(repository, photosRepository(), ConnectivityRepository(), send)
        val inField = latest(list.inFieldTrailCameras)
        val notInField = latest(list.notInFieldTrailCameras)
        val archived = latest(list.archivedTrailCameras)
        // The full list and all three partitions are awaited together, since each flow can emit
        // its first value at a different time.
        until { list.allTrailCameras.value.size == 3 && archived.get()?.size == 1 && inField.get()?.size == 1 && notInField.get()?.size == 1 }

        assertEquals(listOf("Ridge", "Barn", "Creek"), list.allTrailCameras.value.map { it.name })
        assertEquals(listOf("Ridge"), inField.get()!!.map { it.name })
        assertEquals(listOf("Barn"), notInField.get()!!.map { it.name })
        val ridge = list.allTrailCameras.value.first()
        // The 32768 in the sdCard JSON reads back as THIRTY_TWO, and the 23-to-68 orientation
        // reads back as NE.
        assertEquals(TrailCamera.SDCardCapacity.THIRTY_TWO, ridge.sdCardCapacity)
        assertEquals(CompassDirection.NE, ridge.currentPlacement?.orientation?.direction)
        // The next camera gets the name after the three letters taken
        val defaultName = latest(repository.getDefaultCameraNameAlphabetCount())
        until { defaultName.get() == "D" }

        // A failed unarchive shows its message; done, the list is fetched again
        val errorMessage = latest(list.errorMessage)
        server.respond("unarchiveTrailCamera", """{"errors":[{"message":"Internal error"}]}""")
        // The first unarchive gets a GraphQL error, so the camera stays archived and
        // archived.get() still yields it for the second try.
        list.unarchiveTrailCamera(archived.get()!!.single())
        until { errorMessage.get() == R.string.trail_camera_unarchive_failed_error }
        // The updated list is queued before the successful unarchive, so the following fetch
        // returns Creek unarchived and in the field. Ridge and Barn are absent from this answer,
        // so the in-field list ends up holding only Creek.
        respondCameras(camera("cam-3", "Creek", inField = true, archived = false))
        server.respond("unarchiveTrailCamera", """{"data":{"unarchiveTrailCamera":{"status":"ACCEPTED"}}}""")
        list.unarchiveTrailCamera(archived.get()!!.single())
        until { inField.get()?.map { it.name } == listOf("Creek") }
    }

    /**
     * Creation on an empty camera list. The default nickname letter is A, the user's picks go in
     * through onStateChanged, the direction comes from a separate picker view model built from the
     * create view model's request, and the save sends onboardTrailCamera.
     */
    @Test
    fun cameraIsCreatedWithTheDirectionPickerAndTheDefaultName() {
        respondCameras()
        server.respond("onboardTrailCamera", """{"data":{"onboardCamera":{"status":"ACCEPTED"}}}""")
        val repository = repository()
        // The create parameters carry only the point, which the onboard request later sends as the
        // camera's place.
        val createViewModel = TrailCamerasCreateViewModel(
            repository, send, TrailCameraCreateAnalyticsTransformer(context), context,
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraCreateParameters(point))),
        )
        val state = latest(createViewModel.state)
        val exit = latest(createViewModel.exit)
        val pickerRequest = latest(createViewModel.requestDirectionPickerFragment)
        // The letter is A because the list answered above is empty.
        until { state.get()?.defaultNicknameAlphabetCount == "A" }

        // Next on an empty first page shows the brand and type errors
        assertTrue(!createViewModel.hasValidPageInputs(0))
        until { state.get()!!.hasBrandError() && state.get()!!.hasCameraTypeError() }

        // The picks go in as a whole new state value; the wait on inField confirms the view model
        // took it before the pages are validated again.
        createViewModel.onStateChanged(
            state.get()!!.withPickedBrand(TrailCamera.Brand.BUSHNELL)
                .withCameraType(TrailCamera.TrailCameraType.CELLULAR)
                .withPickedSDCardCapacity(TrailCamera.SDCardCapacity.THIRTY_TWO)
                .withInField(true)
                .withLocationName("Oak ridge"),
        )
        until { state.get()?.inField == true }
        // With brand, type, card size, placement and name set, both the first and the second page
        // validate.
        assertTrue(createViewModel.hasValidPageInputs(0) && createViewModel.hasValidPageInputs(1))

        // The direction picker opens on the camera's place and colour and hands its pick back
        createViewModel.onEditDirectionClicked()
        // The emitted request is passed unchanged as the picker's params. It carries the point and
        // the colour, as the assertions below show.
        until { pickerRequest.get() != null }
        val picker = TrailCameraDirectionPickerViewModel(
            SavedStateHandle(mapOf("params" to pickerRequest.get()!!)), repository, send,
        )
        val pickerState = latest(picker.directionPickerState)
        picker.setStateDirection(CompassDirection.NE)
        until { pickerState.get()?.direction == CompassDirection.NE }
        assertEquals(point, pickerState.get()!!.location)
        assertEquals(state.get()!!.color.toRGBHexString(), pickerState.get()!!.color.toRGBHexString())
        // The test itself hands the pick to the create view model, in degrees as a Double.
        createViewModel.setStateDirection(CompassDirection.NE.degrees.toDouble())
        until { state.get()?.orientation?.direction == CompassDirection.NE }

        // The current state is saved, and exit is awaited as the sign that the save finished.
        createViewModel.onSaveTrailCameraClicked(state.get()!!)
        until { exit.get() == true }
        // Numbers come back from the recorded variables as doubles, hence 32768.0 and the 23.0 and
        // 67.0 bounds.
        val camera = sent("onboardTrailCamera").variables["OnboardCameraInput"] as Map<*, *>
        // No nickname was typed, so the name is built from the default letter A.
        assertEquals("Trail Camera A", camera["name"])
        // Only a brand was picked, so the model goes out empty.
        assertEquals(mapOf("brand" to "Bushnell", "model" to ""), (camera["deviceInformation"] as Map<*, *>)["make"])
        val placement = camera["initialPlacement"] as Map<*, *>
        assertEquals("Oak ridge", placement["name"])
        assertEquals(mapOf("latitude" to 45.5, "longitude" to -110.25), placement["location"])
        // The window sent for the NE pick runs from 23 to 67, unlike the 23-to-68 window of the
        // listed cameras.
        assertEquals(mapOf("watchStart" to 23.0, "watchEnd" to 67.0), placement["orientation"])
        assertEquals(32768.0, (camera["sdCard"] as Map<*, *>)["capacity"])
    }

    /**
     * A GraphQL error answer to onboardTrailCamera puts the create-failed message in the state,
     * and onDismissError clears it. The state given to the save is changed directly, without going
     * through onStateChanged.
     */
    @Test
    fun failedCreateShowsTheFailedMessage() {
        respondCameras()
        server.respond("onboardTrailCamera", """{"errors":[{"message":"Internal error"}]}""")
        val createViewModel = TrailCamerasCreateViewModel(
            repository(), send, TrailCameraCreateAnalyticsTransformer(context), context,
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraCreateParameters(point))),
        )
        val state = latest(createViewModel.state)
        until { state.get()?.defaultNicknameAlphabetCount == "A" }

        createViewModel.onSaveTrailCameraClicked(state.get()!!.withInField(false).withPickedBrand(TrailCamera.Brand.OTHER))
        until { state.get()?.errorMessage == R.string.trail_camera_create_failed_error }
        createViewModel.onDismissError()
        until { state.get()?.errorMessage == null }
    }

    @Test
    fun cameraIsViewedNotedArchivedAndDeleted() {
        respondCameras(camera("cam-1", "Ridge", inField = true, archived = false))
        val repository = repository()
        // The test waits until the repository holds the camera, so cam-1 is already there when the
        // detail view model looks it up.
        until { repository.getAllTrailCameras().value.isNotEmpty() }
        val detail = TrailCameraDetailViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraDetailParameters("cam-1"))),
            repository,
            photosRepository(),
            send,
        )
        val state = latest(detail.cameraDetailState)
        val exit = latest(detail.exit)
        until { state.get()?.status == TrailCameraDetailState.Status.READY }
        assertEquals("Ridge", state.get()!!.trailCamera!!.name)
        // The loaded camera is kept and passed to the archive and delete calls below.
        val ridge = state.get()!!.trailCamera!!

        server.respond("replaceTrailCameraNotes", """{"data":{"replaceTrailCameraNotes":{"status":"ACCEPTED"}}}""")
        // The note text is set first, then SaveNoteEdit sends the whole notes list. The camera had
        // no notes, so the list sent holds only the new one.
        detail.onEditNoteEvent(EditNoteEvent.NoteUpdated("Buck at dawn"))
        detail.onEditNoteEvent(EditNoteEvent.SaveNoteEdit)
        // The wait is on the received request rather than on the state, because the check that
        // follows is on what was sent.
        until { server.received.any { it.operationName == "replaceTrailCameraNotes" } }
        val notes = sent("replaceTrailCameraNotes").variables["notes"] as List<*>
        assertEquals("Buck at dawn", (notes.single() as Map<*, *>)["content"])

        // A failed archive keeps the screen open with its message
        server.respond("archiveTrailCamera", """{"errors":[{"message":"Internal error"}]}""")
        detail.archiveTrailCamera(ridge)
        until { state.get()?.errorMessage == R.string.trail_camera_archive_failed_error }
        server.respond("archiveTrailCamera", """{"data":{"archiveTrailCamera":{"status":"ACCEPTED"}}}""")
        detail.archiveTrailCamera(ridge)
        until { exit.get() == true }
        // The archive request carries a single variable, the camera id.
        assertEquals("cam-1", sent("archiveTrailCamera").variables.values.single())

        server.respond("HardDeleteTrailCamera", """{"data":{"hardDeleteTrailCamera":{"status":"ACCEPTED"}}}""")
        // A successful hard delete raises showHardDeleteNotification in the state; exit was
        // already true from the archive.
        detail.hardDeleteTrailCamera(ridge)
        until { state.get()?.showHardDeleteNotification == true }
    }

    /**
     * A blank nickname is refused with nicknameError; then a named save sends
     * UpdateTrailCameraMetadata and exits.
     */
    @Test
    fun cameraIsEditedAndANameIsRequired() {
        respondCameras(camera("cam-1", "Ridge", inField = true, archived = false))
        val repository = repository()
        val edit = TrailCameraEditViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraEditParameters("cam-1"))),
            context, repository, send, TrailCameraEditAnalyticsTransformer(context),
        )
        val state = latest(edit.cameraEditState)
        val exit = latest(edit.exit)
        until { state.get()?.status == TrailCameraEditState.Status.READY }
        val loaded = state.get()!!
        // The brand comes from the camera's make in the list answer.
        assertEquals(TrailCamera.Brand.BUSHNELL, loaded.brand)
        val camera = loaded.trailCamera!!

        // No metadata answer is queued yet, and the blank nickname stops the save at the nickname
        // error.
        edit.onSaveSelected(loaded.withNickname(""), camera)
        until { state.get()?.nicknameError == true }

        server.respond("UpdateTrailCameraMetadata", """{"data":{"updateTrailCameraMetadata":{"status":"ACCEPTED"}}}""")
        // Both saves start from the loaded state, so only the nickname and the battery count
        // differ from the listed camera.
        edit.onSaveSelected(loaded.withNickname("Ridge top").withPickedBatteryCount(TrailCamera.BatteryCount.SIX), camera)
        until { exit.get() == true }
        val variables = sent("UpdateTrailCameraMetadata").variables
        assertEquals("Ridge top", variables["name"])
        // The make keeps the brand and model from the list answer. The quantity is the picked six
        // rather than the listed eight, and isCellular stays true.
        assertEquals(
            mapOf("make" to mapOf("brand" to "Bushnell", "model" to "Core"), "batteryInformation" to mapOf("quantity" to 6.0), "isCellular" to true),
            variables["deviceInformation"],
        )
    }

    /**
     * A move with no placement fails with the edit-failed message. Once setLocation builds a
     * placement from the point, the move sends placeTrailCamera and exits.
     */
    @Test
    fun cameraIsMovedToAPickedPlace() {
        respondCameras(camera("cam-1", "Ridge", inField = true, archived = false))
        val repository = repository()
        until { repository.getAllTrailCameras().value.isNotEmpty() }
        // Unlike the other view models, the move view model takes the data source directly as well
        // as the repository.
        val move = TrailCameraMoveViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraMoveParameters("cam-1"))),
            dataSource, repository, send, Dispatchers.IO,
        )
        val state = latest(move.cameraMoveState)
        val exit = latest(move.exit)
        // The camera comes from the client's normalized cache, where the list put it
        until { state.get()?.status == TrailCameraMoveState.Status.READY }
        val camera = state.get()!!.trailCamera!!

        // With a null placement the move ends in trail_camera_edit_failed_error, and no
        // placeTrailCamera answer is queued yet.
        move.moveTrailCamera(camera, null, "Creek bed")
        until { state.get()?.errorMessage == R.string.trail_camera_edit_failed_error }
        // The error is dismissed before the second attempt.
        move.dismissError()

        server.respond("placeTrailCamera", """{"data":{"placeTrailCamera":{"status":"ACCEPTED"}}}""")
        // A manual location choice builds the placement that the state then holds, and the move
        // below reads it back from the state.
        move.setLocation(point, AnalyticsEvent.MoveMethod.METHOD_MANUAL)
        until { state.get()?.placement != null }
        move.moveTrailCamera(camera, state.get()!!.placement, "Creek bed")
        until { exit.get() == true }
        val variables = sent("placeTrailCamera").variables
        assertEquals("cam-1", variables["trailCameraId"])
        val placement = variables["newPlacement"] as Map<*, *>
        assertEquals("Creek bed", placement["name"])
        // The place sent is the picked point, not the camera's earlier place at 45.0, -110.0.
        assertEquals(mapOf("latitude" to 45.5, "longitude" to -110.25), placement["location"])
    }
}
