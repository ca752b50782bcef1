/*
 * Renders MyGarageScreen inside MainActivity from a hand-built MyGarageViewModel whose rides come
 * from a GraphQLStandInServer. The view model's garageState flows through toDisplay into the
 * screen, and screen events go back to handleGarageScreenEvent. The test waits on the UI for the
 * list and then the ride details. It checks the filter through the view model's state and the
 * delete through the operations the server received.
 */
package com.galrotra.galrotra.mygarage.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.galrotra.mygarage.MyGarageViewModel
import com.galrotra.galrotra.mygarage.domain.DeleteMyGarageRideUseCase
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesUseCase
import com.galrotra.galrotra.mygarage.ui.displaystate.toDisplay
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.onlineConnectivityUtils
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

/** The garage screen on the GraphQL stand-in: the rides, a ride's details with its photos, its filter and its delete. */
@RunWith(RobolectricTestRunner::class)
class MyGarageScreenTest {

    /**
     * MainActivity is launched by the rule; its content is replaced with the garage screen further
     * down.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val server = GraphQLStandInServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest. The scope runs the
     * connectivity collection and is cancelled in tearDown before the server closes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    @Test
    fun showsTheRidesOpensOneFiltersByItAndDeletesIt() {
        // Two rides built from one template differ only in nickname and id ("ride-Red",
        // "ride-Blue"). Each is an ATV with one photo and the description "Trail rig".
        server.respond(
            "getRides",
            """{"data":{"rides":[${listOf("Red", "Blue").joinToString(",") {
                """{"__typename":"Ride","id":"ride-$it","nickname":"$it","make":"Honda","model":"Rancher","year":2021,"description":"Trail rig",
                   "offroadVehicleLegalClass":"ATV","offroadTrailWidthClasses":[],"surfaceTypes":["dirt"],"photos":[{"id":"ph-1","url":"https://photos.invalid/1.jpg","order":0}]}"""
            }}]}}""",
        )
        val context = rule.activity.application
        // Built after the activity exists because it needs the application context; the provider
        // always reports online.
        val apolloClient = appApolloClient(context, object : ConnectivityProvider {
            override val connectivity = Connectivity(connected = true, metered = false)
        }, server.url)
        val garage = MyGarageRepository(apolloClient)
        val connectivity = ConnectivityRepository()
        // Connectivity is fed from onlineConnectivityUtils on the test scope, which the fetch and
        // delete use cases check.
        connectivity.collectFrom(onlineConnectivityUtils(context, scope), scope)
        // The view model is built by hand; the viewer repository comes from generated factories
        // with a plain OkHttpClient.
        val viewModel = MyGarageViewModel(
            ViewerRepository_Factory.newInstance(context, PreferencesDatasource_Factory.newInstance(context), APIDatasource(context, OkHttpClient())),
            FetchMyGarageRidesUseCase(connectivity, garage),
            DeleteMyGarageRideUseCase(connectivity, garage),
            connectivity,
        )
        rule.activityRule.scenario.onActivity {
            it.setContent {
                val state by viewModel.garageState.collectAsState()
                // Each new garageState is mapped to display form, and every screen event goes to
                // the view model.
                MyGarageScreen(display = state.toDisplay(), event = viewModel::handleGarageScreenEvent)
            }
        }

        // One filter button per ride, so a count of two means both rides are on screen.
        untilOnMainLooper { rule.onAllNodesWithContentDescription("Select the keys to filter the map by this vehicle.").fetchSemanticsNodes().size == 2 }
        rule.onNodeWithText("My Garage").assertIsDisplayed()
        rule.onNodeWithText("Blue").assertExists()
        rule.onNodeWithText("Red").performClick()

        // The Delete icon appears once the tapped ride's details are shown.
        untilOnMainLooper { rule.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("ATV").assertExists()
        rule.onNodeWithText("Trail rig").assertExists()
        rule.onNodeWithText("Photos").assertExists()
        rule.onNodeWithContentDescription("Select the keys to filter the map by this vehicle.").performClick()
        // The filter is checked through the view model state, because the tap only sends an event.
        untilOnMainLooper { viewModel.garageState.value.filterRideId == "ride-Red" }
        rule.onNodeWithText("Filter the map").assertExists()

        // Registered before the tap so the confirmed delete gets a success reply.
        server.respond("deleteRide", """{"data":{"deleteRide":true}}""")
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("Delete this vehicle?").assertExists()
        // The icon is found by content description, while this text match is the confirm button in
        // the dialog.
        rule.onNodeWithText("Delete").performClick()
        untilOnMainLooper { server.received.any { it.operationName == "deleteRide" } }
        // The delete is sent with the tapped ride's id.
        assertEquals("ride-Red", server.received.last { it.operationName == "deleteRide" }.variables["id"])
    }
}
