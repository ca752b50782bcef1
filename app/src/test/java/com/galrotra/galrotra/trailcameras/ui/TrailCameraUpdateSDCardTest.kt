/*
 * Shows the SD card update sheet in the main activity for camera cam-1, starting at capacity 32.0.
 * The trail cameras data source, repository and view model are built by hand over a GraphQL test
 * server. The test says the capacity changed and picks 64 GB; a first Save is refused and its
 * error dismissed, then a second Save is accepted. It checks the capacity in the
 * swapTrailCameraSdCard request and that Cancel reports the sheet closed.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCameraPhotoTransformer
import com.galrotra.hunt.trailcameras.TrailCameraTransformer
import com.galrotra.hunt.trailcameras.TrailCameraUpdateSDCardViewModel
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.hunt.trailcameras.ui.TrailCameraUpdateSDCardState
import com.galrotra.stubs.graphql.GraphQLStandInServer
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

/** The SD card update sheet on the GraphQL stand-in: a new capacity is picked and saved; a refused save shows its error. */
@RunWith(RobolectricTestRunner::class)
class TrailCameraUpdateSDCardTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val server = GraphQLStandInServer()
    /**
     * The repository's background work runs here and is cancelled in tearDown, before the server
     * closes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    @Test
    fun newCapacityIsPickedAndSavedAfterARefusedSave() {
        // The repository's camera query gets an empty list.
        server.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")
        val app = rule.activity.application
        val apolloClient = appApolloClient(app, object : ConnectivityProvider {
            override val connectivity = Connectivity(connected = true, metered = false)
        }, server.url)
        val dataSource = TrailCamerasDataSource(
            TrailCamerasGraphQLClient(apolloClient), TrailCameraTransformer(), TrailCameraPhotoTransformer(),
            TrailCameraCreateTransformer(app), TrailCameraEditMetadataTransformer(app), Dispatchers.IO,
        )
        val repository = TrailCamerasRepositoryModule.providesRepository(Dispatchers.IO, dataSource, scope, TrailCameraModule.providesDatabase(app))
        // The params entry names camera cam-1, with 32.0 as its current capacity.
        val viewModel = TrailCameraUpdateSDCardViewModel(
            SavedStateHandle(mapOf("params" to TrailCameraParameters.TrailCameraSDCardParameters("cam-1", 32.0))),
            repository, SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl()),
        )
        // Set only by onBottomSheetClosed, which the final Cancel is expected to trigger.
        var closed = false
        // The toolbar view model is requested before setContent, which stores it in the activity's
        // ViewModelStore. Later lookups of ToolbarViewModel in this activity then get this
        // instance instead of one from the default factory.
        rule.activityRule.scenario.onActivity { activity ->
            // The app's toolbar view model, which Hilt makes for the activity
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                // The factory builds a ToolbarViewModel whatever class is asked for; the cast
                // holds because only ToolbarViewModel is requested through it.
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    ToolbarViewModel(OfflineMapsRepository(ViewerRepository_Factory.newInstance(app, PreferencesDatasource_Factory.newInstance(app), APIDatasource(app, OkHttpClient())))) as T
            })[ToolbarViewModel::class.java]
            activity.setContent {
                UpdateSDCardBottomSheet(
                    state = viewModel.updateSDCardState.collectAsState(TrailCameraUpdateSDCardState()),
                    onBottomSheetClosed = { closed = true },
                    viewModel = viewModel,
                )
            }
        }

        // The first question must be on screen; the second need only be in the semantics tree.
        rule.onNodeWithText("Did the SD card's capacity change?").assertIsDisplayed()
        rule.onNodeWithText("When was the SD card changed?").assertExists()
        rule.onNodeWithText("Yes").performClick()
        rule.onNodeWithText("SD card capacity").performClick()
        rule.onNodeWithText("64 GB").performClick()
        // Waits until exactly one node reads 64 GB before going on to Save.
        untilOnMainLooper { rule.onAllNodesWithText("64 GB").fetchSemanticsNodes().size == 1 }

        // A reply holding only an errors array makes this save fail. It brings up the error text
        // that OK dismisses, leaving Save there to press again.
        server.respond("swapTrailCameraSdCard", """{"errors":[{"message":"Internal error"}]}""")
        rule.onNodeWithText("Save").performClick()
        untilOnMainLooper { rule.onAllNodesWithText("The camera couldn't be saved. Try again.").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("OK").performClick()

        // Registering the operation again replaces the refused reply, so the second Save is
        // accepted and exit turns true.
        server.respond("swapTrailCameraSdCard", """{"data":{"swapTrailCameraSdCard":{"status":"ACCEPTED"}}}""")
        rule.onNodeWithText("Save").performClick()
        untilOnMainLooper { viewModel.exit.value }
        // The capacity is read from the sdCard variable of the last swapTrailCameraSdCard request;
        // 65536.0 is the value expected after picking 64 GB.
        assertEquals(65536.0, (server.received.last { it.operationName == "swapTrailCameraSdCard" }.variables["sdCard"] as Map<*, *>)["capacity"])

        // Cancel still reaches onBottomSheetClosed after the accepted save.
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(true, closed)
    }
}
