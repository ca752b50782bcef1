/*
 * Connects the edit graph's destinations to their content. The form and the make, model or year
 * list each find their back stack entry; the list builds its options from the shared view model's
 * state for the mode in the route argument and narrows them by the search text. A suspending
 * helper forwards save results to the navigation while the screen is started.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.galrotra.galrotra.mygarage.filterItemsContainingInput

/** The edit ride destination: the form of the ride on top of the edit graph. */
@Composable
internal fun AnimatedContentScope.EditRideContent(screen: MyGarageEditRideScreen, navHostController: NavHostController) {
    // Remembered per controller, so the entry is looked up once rather than on each recomposition.
    val entry = remember(navHostController) { navHostController.getBackStackEntry(MyGarageEditRideScreen.EDIT_RIDE) }
    MyGarageEditRideNavigation(screen, navHostController)(this, entry)
}

/** The make, model or year list of the edit graph, as its "selectArg" names. */
@Composable
internal fun SelectOptionContent(screen: MyGarageEditRideScreen, navHostController: NavHostController) {
    val entry = remember(navHostController) {
        // The route is the pattern with the argument placeholder, matching how the select
        // destination is registered.
        navHostController.getBackStackEntry("${MyGarageEditRideScreen.EDIT_RIDE_SELECT}/{${MyGarageEditRideScreen.SELECT_ARG}}")
    }
    val viewModel = screen.sharedViewModel(entry, navHostController)
    val display = viewModel.state.collectAsStateWithLifecycle().value.toDisplay()
    // The mode is read from the arguments once and then saved, so it survives recreation.
    val selectMode = rememberSaveable { mutableStateOf(entry.arguments?.getString(MyGarageEditRideScreen.SELECT_ARG)) }
    val input = rememberSaveable { mutableStateOf("") }
    val ride = display.ride
    // Makes and models are sorted; a model stays only when the ride has no year or the model's
    // years include it, so a 2020 ride keeps models listing "2020". An unknown mode gives an empty
    // list.
    val options = when (selectMode.value) {
        "make" -> display.makes?.sorted()
        "year" -> display.years?.map { it.toString() }
        "model" -> display.models?.filter { ride?.year == null || it.years.contains(ride.year.toString()) }?.map { it.name }?.sorted()
        else -> emptyList()
    }
    // Recomputed when the options or the search text change; a null result becomes an empty list.
    val items: MutableState<List<String>> = remember(options, input.value) {
        mutableStateOf(options.filterItemsContainingInput(input.value).orEmpty())
    }
    MyGarageEditRideSelectContent(items, display, input, navHostController, selectMode, viewModel)()
}

/** Hands the edit screens' save results on to the navigation while [lifecycle] is started. */
internal suspend fun MyGarageEditRideLaunchedEffect(
    viewModel: MyGarageEditRideViewModel,
    lifecycle: Lifecycle,
    navHostController: NavHostController,
    context: Context,
) {
    // Collection starts each time the lifecycle reaches STARTED and is cancelled when it stops;
    // the call suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.saveRideSuccessful.collect(SaveRideSuccessCollector(this, navHostController, context))
    }
}
