/*
 * Drives the add-ride and edit-ride screens inside a real NavHost against a GraphQLStandInServer.
 * openGarage registers the list responses and builds a HiltViewModelsActivity whose view-model
 * factories capture the created view models. It then sets a NavHost with a plain "home"
 * destination plus the two screens' destinations. Tests navigate on the UI thread, wait for
 * view-model state to load before opening a select list, and check the toast, the back stack and
 * the GraphQL operations the server received. Save responses are registered just before the Save
 * click that triggers them.
 */
package com.galrotra.galrotra.mygarage.ridemodify

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.galrotra.mygarage.ridemodify.add.MyGarageAddRideScreen
import com.galrotra.galrotra.mygarage.ridemodify.add.MyGarageAddRideViewModel
import com.galrotra.galrotra.mygarage.ridemodify.edit.MyGarageEditRideScreen
import com.galrotra.galrotra.mygarage.ridemodify.edit.MyGarageEditRideViewModel
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.untilOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Adding and editing a garage ride through the garage's navigation, on the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyGarageRideModifyTest {
    /**
     * No activity is launched by this rule; openGarage builds its own activity with Robolectric
     * and sets content on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    /**
     * The connectivity provider always reports connected and unmetered, and the client talks to
     * the server's url.
     */
    private val apolloClient = appApolloClient(app, object : ConnectivityProvider {
        override val connectivity = Connectivity(connected = true, metered = false)
    }, server.url)
    /**
     * One repository backs both view models, so add and edit share the same client and server.
     */
    private val garage = MyGarageRepository(apolloClient)
    /**
     * These are assigned only inside openGarage: nav in setContent, and the view models when their
     * factories run. Reading them earlier throws.
     */
    private lateinit var nav: NavHostController
    private lateinit var addRide: MyGarageAddRideViewModel
    private lateinit var editRide: MyGarageEditRideViewModel

    /**
     * The client is closed before the server it points at.
     */
    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    private fun openGarage() {
        // Responses are registered before the activity exists so the first manufacturer and model
        // queries find them. Pioneer has only 2019, so it must not appear for a 2021 ride.
        server.respond("getVehicleManufacturers", """{"data":{"manufacturers":["Yamaha","Honda"]}}""")
        server.respond("getVehicleModelsAndYears", """{"data":{"models":[{"model":"Rancher","years":["2021"]},{"model":"Foreman","years":["2021","2022"]},{"model":"Pioneer","years":["2019"]}]}}""")
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        // The map must be set before setup(). Each factory stores the instance it creates so the
        // tests can poll its state. The edit view model receives the handle the activity passes
        // in.
        controller.get().viewModels = mapOf(
            MyGarageAddRideViewModel::class.java to { _ -> MyGarageAddRideViewModel(garage, ConnectivityRepository()).also { addRide = it } },
            MyGarageEditRideViewModel::class.java to { handle -> MyGarageEditRideViewModel(handle, garage, ConnectivityRepository()).also { editRide = it } },
        )
        // The NavHost starts at a plain "home" text. Each screen object is invoked with the graph
        // builder and controller to add its destinations.
        controller.setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("Garage home") }
                MyGarageAddRideScreen()(this, nav)
                MyGarageEditRideScreen()(this, nav)
            }
        }
        untilShown("Garage home")
    }

    // A select list takes its options once, as it opens, so the tests wait for them to be loaded first
    private fun untilLoaded(state: () -> Any?) = untilOnMainLooper { state() != null }

    /**
     * onAllNodesWithText is used so that zero or several matches never fail the query; it only
     * polls until at least one node exists.
     */
    private fun untilShown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** A new ride from the garage: the year 2021 picked, then the list of makes open. */
    private fun openNewRideMakesFor2021() {
        openGarage()
        // Navigation must run on the UI thread; the rest of the flow waits for the screen title
        // before clicking.
        compose.runOnUiThread { MyGarageAddRideScreen.navigateTo(nav) }
        untilShown("Add ride")
        compose.onNodeWithText("Year").performClick()
        untilShown("Select Year")
        compose.onNodeWithText("2021").performScrollTo().performClick()
        // The makes are loaded only after a year is picked. The Make list is opened once they are
        // non-null, because the list takes its options as it opens.
        untilLoaded { addRide.state.value.makes }
        compose.onNodeWithText("Make").performClick()
        untilShown("Yamaha")
    }

    @Test
    fun aRideIsEditedWithAModelOfItsMakeAndSavedAfterARefusedSave() {
        // One Honda Rancher 2021 ride named Red, so the edit screen starts with Rancher as its
        // model.
        server.respond("getRides", """{"data":{"rides":[{"__typename":"Ride","id":"ride-Red","nickname":"Red","make":"Honda","model":"Rancher","year":2021,
            "description":null,"offroadVehicleLegalClass":"ATV","offroadTrailWidthClasses":["UNKNOWN__"],"surfaceTypes":["dirt"],"photos":[]}]}}""")
        openGarage()
        compose.runOnUiThread { MyGarageEditRideScreen.navigateTo(nav, "ride-Red") }
        // The saved model shows first, then the test waits for the model list of Honda and 2021
        // before opening it.
        untilShown("Rancher")
        untilLoaded { editRide.state.value.models }
        compose.onNodeWithText("Edit ride").assertExists()

        // The model list holds the make's models of the ride's year
        compose.onNodeWithText("Model").performClick()
        untilShown("Foreman")
        // Pioneer exists for the make but only in 2019, so it is left out for this 2021 ride.
        assertTrue(compose.onAllNodesWithText("Pioneer").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Foreman").performClick()
        // After the pick, the list closes back to the form, which now shows Foreman under the Edit
        // ride title.
        untilShown("Foreman")
        compose.onNodeWithText("Edit ride").assertExists()

        // An errors-only reply makes the save fail. The screen shows the retry toast and still
        // returns to home.
        server.respond("saveRide", """{"errors":[{"message":"Internal error"}]}""")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        untilOnMainLooper { ShadowToast.getTextOfLatestToast() == "The ride could not be saved. Try again." }
        untilShown("Garage home")

        // The edit screen is opened again and Foreman picked again before a save that succeeds.
        compose.runOnUiThread { MyGarageEditRideScreen.navigateTo(nav, "ride-Red") }
        untilShown("Rancher")
        untilLoaded { editRide.state.value.models }
        compose.onNodeWithText("Model").performClick()
        untilShown("Foreman")
        compose.onNodeWithText("Foreman").performClick()
        // Registered before the click so this saveRide request gets the success reply.
        server.respond("saveRide", """{"data":{"saveRide":{"id":"ride-Red"}}}""")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // A successful save returns to home and sets refreshRides on home's saved state, which the
        // garage can read to reload its rides.
        untilOnMainLooper { nav.currentBackStackEntry?.destination?.route == "home" && nav.currentBackStackEntry?.savedStateHandle?.get<Boolean>("refreshRides") == true }
        // last() picks the second, successful saveRide. Its variables carry the ride id and a ride
        // map where the year is sent as the string "2021" and the nickname as name.
        val saved = server.received.last { it.operationName == "saveRide" }.variables
        assertEquals("ride-Red", saved["id"])
        // Only these four keys are compared, so any other fields in the ride map do not affect the
        // test.
        assertEquals(mapOf("make" to "Honda", "model" to "Foreman", "year" to "2021", "name" to "Red"),
            (saved["ride"] as Map<*, *>).filterKeys { it in setOf("make", "model", "year", "name") })
    }

    @Test
    fun aNewRideIsPickedByYearMakeAndModelAndWithNoTrailWidthItIsNotSent() {
        // Starts from the add screen with 2021 picked and the make list open.
        openNewRideMakesFor2021()
        compose.onNodeWithText("Honda").performClick()
        untilLoaded { addRide.state.value.models }
        compose.onNodeWithText("Model").performClick()
        // Only the models built in the picked year are offered
        untilShown("Rancher")
        // Pioneer is a Honda model, but only from 2019, so it is not offered for 2021.
        assertTrue(compose.onAllNodesWithText("Pioneer").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Rancher").performClick()
        untilShown("Add ride")
        compose.onNodeWithText("Honda").assertExists()
        compose.onNodeWithText("Name").performTextInput("Blue")
        // ATV is chosen but no trail width, so the form is incomplete when Save is pressed.
        compose.onNodeWithText("ATV").performScrollTo().performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()

        // No saveRide response was registered; the toast and the return home come without a save
        // request.
        untilOnMainLooper { ShadowToast.getTextOfLatestToast() == "The ride could not be saved. Try again." }
        untilShown("Garage home")
        // Apart from the manufacturer queries, only the model query reached the server, so an
        // incomplete ride is never sent.
        assertEquals(listOf("getVehicleModelsAndYears"), server.received.map { it.operationName }.filter { it != "getVehicleManufacturers" }.distinct())
    }

    @Test
    fun backOnASelectListReturnsToTheNewRideWithItsPicks() {
        openNewRideMakesFor2021()
        // The form's title disappears while the select list covers it, which shows the list is
        // open before Back is pressed.
        untilOnMainLooper { compose.onAllNodesWithText("Add ride").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Back").performClick()
        untilShown("Add ride")
        // The year picked before opening the list survives going back.
        compose.onNodeWithText("2021").assertExists()
    }
}
