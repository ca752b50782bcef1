/*
 * Starts a TrailCameraFragmentHost through Robolectric, runs a GraphQL server and builds a real
 * TrailCamerasDataSource and repository over an Apollo client pointed at it. Each fragment is
 * added to the activity's content view, and its Compose UI is driven through an empty compose
 * rule. Each test first places its view model factory in host.viewModels, sets any server replies
 * by operation name, opens the fragment and waits on the main looper for text or for values in
 * MainActivityViewModel and MapViewModel. The scope and the server are shut after each test.
 */
package com.galrotra.hunt.trailcameras

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.MainActivityViewModel.Request
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerViewModel
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.read.TrailCameraEditAnalyticsTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraEditViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasViewModel
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The trail camera fragments in a Hilt activity, on the GraphQL stand-in: the direction picker
 * hands a new camera its direction or moves a placed one and stays open when the screen turns, the
 * list with no camera opens the create screen, the edit sheet closes through the main activity.
 */
@RunWith(RobolectricTestRunner::class)
class TrailCameraFragmentsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val server = GraphQLStandInServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val send = SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl())
    /**
     * setup takes the activity through create, start and resume while the test instance is built.
     */
    private val controller = Robolectric.buildActivity(TrailCameraFragmentHost::class.java).setup()
    /**
     * A getter, so after controller.recreate() the test reaches the new activity rather than the
     * destroyed one.
     */
    private val host get() = controller.get()
    private val app = host.application
    private val dataSource = TrailCamerasDataSource(
        TrailCamerasGraphQLClient(appApolloClient(app, object : ConnectivityProvider {
            // The Apollo client is told it is always connected and unmetered, so no request is
            // held back for the network.
            override val connectivity = Connectivity(connected = true, metered = false)
        }, server.url)),
        TrailCameraTransformer(), TrailCameraPhotoTransformer(),
        TrailCameraCreateTransformer(app), TrailCameraEditMetadataTransformer(app), Dispatchers.IO,
    )
    /**
     * Built on first use, inside a test, from the shared data source, the scope and a trail camera
     * database made for this app.
     */
    private val repository by lazy {
        TrailCamerasRepositoryModule.providesRepository(Dispatchers.IO, dataSource, scope, TrailCameraModule.providesDatabase(app))
    }
    /**
     * Looked up on the current host each time, so these are the activity-scoped instances the
     * fragments report to.
     */
    private val main get() = ViewModelProvider(host)[MainActivityViewModel::class.java]
    private val map get() = ViewModelProvider(host)[MapViewModel::class.java]

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    private fun open(fragment: Fragment) {
        // commitNow runs the transaction at once, so the fragment is attached before the test
        // searches for its text.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Waits only until at least one node with the text exists; it asserts nothing about
     * visibility.
     */
    private fun shown(text: String) = untilOnMainLooper { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun directionPicker(trailCameraId: String?) {
        // The factory takes the fragment's handle, so the direction parameters reach the view
        // model through saved state. A null trailCameraId means a new camera, as the tests below
        // use it.
        host.viewModels = mapOf(TrailCameraDirectionPickerViewModel::class.java to { handle -> TrailCameraDirectionPickerViewModel(handle, repository, send) })
        open(TrailCameraDirectionPickerFragment.newInstance(
            TrailCameraParameters.TrailCameraDirectionParameters(ONXPoint(45.5, -110.25), "#FF3300", null, "Oak ridge", trailCameraId),
        ))
    }

    @Test
    fun aNewCameraTakesThePickedDirectionWhichTheMapSketches() {
        var degrees: Float? = null
        // degrees stays null until the picker posts its result under this key, so the wait below
        // ends only once the result arrives.
        host.supportFragmentManager.setFragmentResultListener("direction_picker_fragment_key", host) { _, result ->
            degrees = result.getFloat("direction_degrees")
        }
        directionPicker(trailCameraId = null)

        shown("Northeast")
        rule.onNodeWithText("Northeast").performClick()
        // Picking a direction updates the map's orientation sketch at once, before Apply is
        // pressed.
        untilOnMainLooper { map.trailCameraOrientSketch.value?.trailCamera?.direction == CompassDirection.NE }
        rule.onNodeWithText("Apply").performClick()
        untilOnMainLooper { degrees != null }
        assertEquals(CompassDirection.NE.degrees, degrees)
        // contentIfNotHandled takes the event, so this checks that the picker asked the main
        // activity to close it.
        assertEquals(Request.HideTrailCameraDirectionSelect, main.requests.value?.contentIfNotHandled)
    }

    @Test
    fun aPlacedCameraWhoseMoveFailsShowsTheErrorAndStaysOpen() {
        // placeTrailCamera answers with a GraphQL error, so saving the moved camera fails.
        server.respond("placeTrailCamera", """{"errors":[{"message":"Internal error"}]}""")
        directionPicker(trailCameraId = "cam-1")

        shown("Northeast")
        rule.onNodeWithText("Northeast").performClick()
        rule.onNodeWithText("Save").performClick()
        shown("The camera couldn't be saved. Try again.")
        assertEquals("cam-1", map.trailCameraOrientSketch.value?.id)
        // No request reached the main activity, so the picker was not closed after the failure.
        assertNull(main.requests.value)
    }

    @Test
    fun aPlacedCamerasPickerStaysOpenWhenTheScreenTurns() {
        directionPicker(trailCameraId = "cam-1")

        // The new activity's viewModels map is empty, so the picker shown afterwards rests on
        // state that outlived the old activity.
        controller.recreate()
        shown("Northeast")
        assertNull(main.requests.value)
    }

    @Test
    fun withNoCameraTheListShowsTheEmptyStateWhichOpensTheCreateScreen() {
        // One empty page with no next page: the user has no cameras.
        server.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")
        val photosRepository = TrailCameraPhotosRepository(OkHttpClient(), dataSource, scope, app)
        host.viewModels = mapOf(
            TrailCamerasViewModel::class.java to { _ -> TrailCamerasViewModel(repository, photosRepository, ConnectivityRepository(), send) },
        )
        open(TrailCamerasFragment())

        shown("Create Trail Camera")
        rule.onNodeWithText("Create Trail Camera").performClick()
        untilOnMainLooper { main.requests.value?.contentIfNotHandled == Request.TrailCameraCreate }
    }

    @Test
    fun theEditSheetClosesThroughTheMainActivity() {
        host.viewModels = mapOf(TrailCameraEditViewModel::class.java to { handle ->
            TrailCameraEditViewModel(handle, app, repository, send, TrailCameraEditAnalyticsTransformer(app))
        })
        open(TrailCameraEditFragment.newInstance(TrailCameraParameters.TrailCameraEditParameters("cam-1")))

        shown("Edit camera")
        rule.onNodeWithText("Cancel").performClick()
        // Cancel asks the main activity for TrailCameraEdit with no camera, which is how the sheet
        // closes.
        untilOnMainLooper { main.requests.value?.contentIfNotHandled == Request.TrailCameraEdit(null) }
    }
}
