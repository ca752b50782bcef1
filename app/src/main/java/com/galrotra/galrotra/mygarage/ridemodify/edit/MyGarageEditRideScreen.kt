/*
 * Registers a nested navigation graph for editing one ride, whose route carries the ride id, with
 * the edit screen as start destination and a select screen whose path argument names the option
 * being picked. navigateTo enters the graph by filling in the ride id, and the extension helpers
 * open the select screen for make, model or year. Both screens obtain one view model through
 * sharedViewModel. observeSaveRide hands that view model's save results to
 * SaveRideSuccessCollector, which decides where navigation goes next.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.galrotra.galrotra.mygarage.MyGarageNavigationComponent
import kotlinx.coroutines.launch

class MyGarageEditRideScreen: MyGarageNavigationComponent {
    companion object {
        internal const val RIDE_ID = "rideId"
        /**
         * The placeholder makes the ride id a path argument of the whole nested graph, so every
         * destination inside it can read it.
         */
        private const val EDIT_RIDE_GRAPH = "edit-ride/{$RIDE_ID}"
        internal const val EDIT_RIDE = "edit-ride/edit"
        internal const val EDIT_RIDE_SELECT = "edit-ride/select"
        internal const val SELECT_ARG = "selectArg"

        fun navigateTo(navHostController: NavHostController, rideId: String) {
            // The route is built by plain text replacement: rideId "42" gives "edit-ride/42",
            // which matches EDIT_RIDE_GRAPH.
            navHostController.navigate(
                EDIT_RIDE_GRAPH.replace("{$RIDE_ID}",
                rideId
            ))
        }
    }

    override fun invoke(
        navGraphBuilder: NavGraphBuilder,
        navHostController: NavHostController,
    ) {
        // Inside the navigation builder lambda, this refers to the NavGraphBuilder, so the screen
        // instance is captured here first.
        val editRideScreen = this
        navGraphBuilder.navigation(
            startDestination = EDIT_RIDE,
            route = EDIT_RIDE_GRAPH,
            arguments = listOf(
                navArgument(RIDE_ID) {
                    type = NavType.StringType
                },
            ),
        ) {
            composable(EDIT_RIDE) {
                EditRideContent(editRideScreen, navHostController)
            }
            composable(
                "$EDIT_RIDE_SELECT/{$SELECT_ARG}",
                arguments = listOf(
                    navArgument(SELECT_ARG) {
                        type = NavType.StringType
                    }
                )
            ) {
                SelectOptionContent(editRideScreen, navHostController)
            }
        }
    }

    // Scopes the view model to the parent graph entry so all edit-ride screens share it.
    @Composable
    internal fun sharedViewModel(
        entry: NavBackStackEntry,
        navHostController: NavHostController,
    ): MyGarageEditRideViewModel {
        // Without a parent route the fallback view model is scoped to the entry itself, so it is
        // not shared between screens.
        return entry.destination.parent?.route?.let { route ->
            val parentEntry = remember(entry) {
                navHostController.getBackStackEntry(route)
            }
            hiltViewModel<MyGarageEditRideViewModel>(parentEntry)
        } ?: hiltViewModel()
    }

    internal fun NavHostController.navigateToSelectMake() {
        // Produces "edit-ride/select/make", which matches the select destination registered in
        // invoke.
        navigate("$EDIT_RIDE_SELECT/{$SELECT_ARG}".replace("{$SELECT_ARG}", "make"))
    }

    internal fun NavHostController.navigateToSelectModel() {
        navigate("$EDIT_RIDE_SELECT/{$SELECT_ARG}".replace("{$SELECT_ARG}", "model"))
    }

    internal fun NavHostController.navigateToSelectYear() {
        navigate("$EDIT_RIDE_SELECT/{$SELECT_ARG}".replace("{$SELECT_ARG}", "year"))
    }
}

// Collects save results while the lifecycle is at least STARTED.
internal fun observeSaveRide(viewModel: MyGarageEditRideViewModel, lifecycleOwner: LifecycleOwner, navHostController: NavHostController, context: Context) {
    val saveRideSuccessful = viewModel.saveRideSuccessful
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the lifecycle drops below STARTED and restarts on return,
        // so results are not handled while stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart creates a new collector bound to the current inner scope.
            saveRideSuccessful.collect(
                SaveRideSuccessCollector(this, navHostController, context)
            )
        }
    }
}
