/*
 * Shows the direction picker sheet in the main activity, backed by the real trail cameras data
 * source, repository and view model, all built by hand over a GraphQL test server. Picking a
 * direction and pressing Save goes through the view model's updateTrailCameraOrientation. The test
 * then reads the placeTrailCamera request the server received to check the placement that was
 * sent.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerViewModel
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCameraPhotoTransformer
import com.galrotra.hunt.trailcameras.TrailCameraTransformer
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The direction picker sheet on the GraphQL stand-in: a placed camera is turned to face another way. */
@RunWith(RobolectricTestRunner::class)
class TrailCameraDirectionPickerTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Answers each GraphQL operation with the body registered for its name through respond, and
     * keeps the requests it gets in received.
     */
    private val server = GraphQLStandInServer()
    /**
     * Repository work runs in this scope; tearDown cancels it and closes the server after each
     * test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    @Test
    fun aPlacedCameraIsTurnedToFaceAnotherWay() {
        // An empty camera list answers the repository's camera query.
        server.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")
        val app = rule.activity.application
        // The connectivity given to the client always reports a connected, unmetered network.
        val apolloClient = appApolloClient(app, object : ConnectivityProvider {
            override val connectivity = Connectivity(connected = true, metered = false)
        }, server.url)
        val dataSource = TrailCamerasDataSource(
            TrailCamerasGraphQLClient(apolloClient), TrailCameraTransformer(), TrailCameraPhotoTransformer(),
            TrailCameraCreateTransformer(app), TrailCameraEditMetadataTransformer(app), Dispatchers.IO,
        )
        val repository = TrailCamerasRepositoryModule.providesRepository(Dispatchers.IO, dataSource, scope, TrailCameraModule.providesDatabase(app))
        // The params entry gives the view model camera cam-1, named Oak ridge, at 45.5, -110.25;
        // that name must come back in the placement sent on Save.
        val viewModel = TrailCameraDirectionPickerViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraDirectionParameters(
                ONXPoint(45.5, -110.25), "#FF3300", null, "Oak ridge", trailCameraId = "cam-1",
            ))),
            repository, SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl()),
        )
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent {
                // Until the view model emits, the sheet draws an empty DirectionPickerState.
                val state = viewModel.directionPickerState.collectAsState(DirectionPickerState())
                // Apply reads the camera id and field positions from the current state, so the id
                // from the parameters must have reached the state by then; otherwise the !!
                // throws.
                DirectionPickerBottomSheet(
                    state = state,
                    onDirectionSelected = viewModel::setStateDirection,
                    onBottomSheetClosed = {},
                    onApply = { direction ->
                        viewModel.updateTrailCameraOrientation(state.value.trailCameraId!!, state.value.fieldPositions, direction)
                    },
                    onDismissError = viewModel::dismissError,
                )
            }
        }

        // Save waits for a direction
        untilOnMainLooper { rule.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Save").assertIsNotEnabled()
        // Picking a direction enables Save. The accepted reply is registered before Save is
        // clicked, so the mutation has an answer waiting.
        rule.onNodeWithText("Northeast").performClick()
        server.respond("placeTrailCamera", """{"data":{"placeTrailCamera":{"status":"ACCEPTED"}}}""")
        rule.onNodeWithText("Save").performClick()
        // The request is looked up only after exit turns true, once the save has run.
        untilOnMainLooper { viewModel.exit.value }
        val placement = server.received.last { it.operationName == "placeTrailCamera" }.variables["newPlacement"] as Map<*, *>
        assertEquals("Oak ridge", placement["name"])
        // Northeast is expected to go out as watchStart 23.0 and watchEnd 67.0.
        assertEquals(mapOf("watchStart" to 23.0, "watchEnd" to 67.0), placement["orientation"])
    }
}
