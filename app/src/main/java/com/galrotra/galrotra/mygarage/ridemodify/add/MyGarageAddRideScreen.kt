/*
 * Registers a nested navigation graph for adding a ride, with a form destination and a selection
 * destination for make, year or model. Both destinations get one MyGarageAddRideViewModel scoped
 * to the "add-ride" graph entry, so a choice made on the selection screen changes the state the
 * form reads. The navigateToSelect helpers fill the selectArg route argument. Selecting an option
 * calls the matching view model method and pops back to the form. Back on the form reads a
 * "changesMade" flag from the "home" entry's saved state to decide between leaving and asking for
 * confirmation.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galrotra.galrotra.utils.capitalizeFirstLetter
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.MyGarageNavigationComponent
import com.galrotra.galrotra.mygarage.filterItemsContainingInput
import com.galrotra.galrotra.mygarage.ridemodify.compose.MyGarageAddOrEditRideMakeModelYearContent
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Holds no state of its own; invoke adds the graph, and the companion's navigateTo enters it from
 * outside.
 */
class MyGarageAddRideScreen : MyGarageNavigationComponent {

    /**
     * Substituting the placeholder gives "add-ride/select/make", which matches the selection route
     * pattern with selectArg read as "make".
     */
    internal fun navigateToSelectMake(navHostController: NavHostController) {
        navHostController.navigate(
            "add-ride/select/{selectArg}".replace(
                "{selectArg}", "make"
            )
        )
    }

    override fun invoke(navGraphBuilder: NavGraphBuilder, navHostController: NavHostController) {
        // The nested graph's start destination is "add-ride/add", so navigating to "add-ride"
        // lands on the form, and popping "add-ride" inclusive removes every destination in the
        // graph.
        navGraphBuilder.destination(
            NavGraphBuilder(
                navGraphBuilder.provider,
                startDestination = "add-ride/add",
                route = "add-ride"
            ).apply {
            composable("add-ride/add") { navBackStackEntry ->
                val viewModel = navBackStackEntry.sharedViewModel(navHostController)
                // Collection pauses while the lifecycle is below STARTED, and toDisplay converts
                // each collected value.
                val uiState = viewModel.state.collectAsStateWithLifecycle().value.toDisplay()
                val lifecycleOwner = LocalLifecycleOwner.current
                val context = LocalContext.current
                // Keyed on Unit, so observeNavArgs starts once when the form enters composition
                // and is cancelled when it leaves, not on each recomposition.
                LaunchedEffect(Unit) {
                    observeNavArgs(viewModel, lifecycleOwner, navHostController, context)
                }

                // Saveable, so an open dialog stays open across configuration changes.
                val showDeleteRideConfirmationDialog = rememberSaveable { mutableStateOf(false) }

                BackHandler {
                    // Throws if "home" is not on the back stack, and checkNotNull throws
                    // IllegalStateException if "home" has no "changesMade" value, so that flag
                    // must be set before back is pressed here.
                    val changesMade = checkNotNull(
                        navHostController.getBackStackEntry(route = "home")
                            .savedStateHandle
                            .get<Boolean>("changesMade")
                    )
                    // With changes, back only opens the dialog; without them the whole "add-ride"
                    // graph is popped, which also clears the shared view model.
                    if (changesMade) {
                        showDeleteRideConfirmationDialog.value = true
                    } else {
                        navHostController.popBackStack(
                            route = "add-ride",
                            inclusive = true
                        )
                    }
                }

                // The cast fails unless the application context is a YellowstoneApplication.
                YellowstoneTheme(
                    colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
                ) {
                    MyGarageAddRideContent(
                        uiState = uiState,
                        navigationDispatcher = navHostController,
                        shouldOpenDeleteConfirm = showDeleteRideConfirmationDialog,
                        myGarageAddRideScreen = this@MyGarageAddRideScreen,
                        viewModel = viewModel
                    )
                }
            }
                composable(
                    route = "add-ride/select/{selectArg}",
                    arguments = listOf(navArgument("selectArg") {
                        type = NavType.StringType
                    })
                ) { navBackStackEntry ->
                    val viewModel = navBackStackEntry.sharedViewModel(navHostController)
                    val uiState = viewModel.state.collectAsStateWithLifecycle().value.toDisplay()
                    // The route argument, such as "year", picks both the list shown and the view
                    // model method onSelect calls.
                    val selectedType = rememberSaveable { mutableStateOf(navBackStackEntry.arguments?.getString(
                        "selectArg")) }
                    val searchText = rememberSaveable { mutableStateOf("") }
                    // Options for the selected type, filtered by the search text; unknown types leave the screen.
                    val list: MutableState<List<String>?> = rememberSaveable(
                        searchText.value, uiState.makes, uiState.years, uiState.models, uiState.selectedYear
                    ) {
                        // Recomputed when the search text, any option list or the selected year
                        // changes. Years [2020, 2023] become ["2023", "2020"] if both pass the
                        // filter, and models are kept only when their years contain the selected
                        // year as a string, so selectedYear 2021 keeps a model whose years include
                        // "2021".
                        when (selectedType.value) {
                            "make" -> mutableStateOf(
                                (uiState.makes.filterItemsContainingInput(searchText.value)?.sorted())
                            )
                            "year" -> mutableStateOf(
                                (uiState.years?.map { it.toString() }?.filterItemsContainingInput(searchText.value)?.sortedDescending())
                            )
                            "model" -> mutableStateOf(
                                (uiState.models?.filter { it.years.contains(uiState.selectedYear.toString()) }?.map { it.name }
                                    ?.filterItemsContainingInput(searchText.value)?.sorted())
                            )
                            else -> {
                                // For an unknown argument, back is popped during composition and
                                // an empty list fills the frame that still renders.
                                val emptyOptions: MutableState<List<String>?> = mutableStateOf(emptyList())
                                navHostController.popBackStack()
                                emptyOptions
                            }
                        }
                    }
                    // A null argument gives an empty type in the title and label. A year option
                    // goes through toInt; the options come from Ints, so they parse. After a
                    // selection, popping returns to the form, which reads the changed shared
                    // state.
                    MyGarageAddOrEditRideMakeModelYearContent(
                        items = list.value,
                        title = stringResource(id = R.string.my_garage_modify_add_select_make_model_year_title, selectedType.value?.capitalizeFirstLetter() ?: ""),
                        searchLabel = stringResource(id = R.string.my_garage_modify_add_select_make_model_year_search_label, selectedType.value?.capitalizeFirstLetter() ?: ""),
                        input = searchText,
                        isOffline = uiState.isOffline,
                        onBack = {
                            navHostController.popBackStack()
                        },
                        onSelect = { option ->
                            when (selectedType.value) {
                                "make" -> viewModel.onMakeSelected(option)
                                "year" -> viewModel.onYearSelected(option.toInt())
                                "model" -> viewModel.onModelSelected(option)
                                else -> {}
                            }
                            navHostController.popBackStack()
                        }
                    )
                }
            })
    }

    /**
     * Finds the parent graph's route, "add-ride" for both destinations here, and scopes the view
     * model to that back stack entry so both share one instance; with no parent it is scoped to
     * this entry alone. remember(this) repeats the lookup only when the entry changes.
     */
    @Composable
    private fun NavBackStackEntry.sharedViewModel(
        navHostController: NavHostController
    ): MyGarageAddRideViewModel {
        val parentRoute = destination.parent?.route
        return if (parentRoute == null) {
            hiltViewModel<MyGarageAddRideViewModel>()
        } else {
            val parentEntry = remember(this) {
                navHostController.getBackStackEntry(parentRoute)
            }
            hiltViewModel<MyGarageAddRideViewModel>(parentEntry)
        }
    }

    /**
     * Opens the selection screen with selectArg "year".
     */
    internal fun navigateToSelectYear(navHostController: NavHostController) {
        navHostController
            .navigate(
                route = "add-ride/select/{selectArg}"
                    .replace("{selectArg}", "year")
            )
    }

    /**
     * Opens the selection screen with selectArg "model"; its options are limited to models listing
     * the selected year.
     */
    internal fun navigateToSelectModel(navHostController: NavHostController) {
        navHostController
            .navigate(
                route = "add-ride/select/{selectArg}"
                    .replace("{selectArg}", "model")
            )
    }

    companion object {
        /**
         * Navigating to the graph route opens its start destination, the form.
         */
        fun navigateTo(navHostController: NavHostController) {
            navHostController
                .navigate(route = "add-ride")
        }
    }
}
