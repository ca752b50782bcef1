/*
 * Shows a searchable list of makes, models or years for the edit-ride flow. The items, search
 * input and selectMode are MutableState objects owned by the caller, so the list, the search text
 * and the current mode all come from state set elsewhere. selectMode sets both the title text and
 * which view model handler receives a chosen item, and every selection ends by popping one back
 * stack entry.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.galrotra.galrotra.utils.capitalizeFirstLetter
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ridemodify.compose.MyGarageAddOrEditRideMakeModelYearContent

/**
 * Composable shown by [MyGarageEditRideScreen] displaying the selectable
 * makes/models/years.
 */
class MyGarageEditRideSelectContent(
    private val items: MutableState<List<String>>,
    private val display: MyGarageEditRideDisplay,
    private val input: MutableState<String>,
    private val navHostController: NavHostController,
    private val selectMode: MutableState<String?>,
    private val viewModel: MyGarageEditRideViewModel,
) {
    /**
     * After a selection, and on back, the plain pop returns only to the screen below.
     */
    @Composable
    operator fun invoke() {
        // With a null mode, the title and search label get an empty string. A "year" pick is
        // parsed with toInt, so year items must be numeric strings. Any other mode forwards
        // nothing but still pops.
        MyGarageAddOrEditRideMakeModelYearContent(
            items = items.value,
            title = stringResource(id = R.string.my_garage_modify_add_select_make_model_year_title, selectMode.value?.capitalizeFirstLetter().orEmpty()),
            input = input,
            searchLabel = stringResource(id = R.string.my_garage_modify_add_select_make_model_year_search_label, selectMode.value?.capitalizeFirstLetter().orEmpty()),
            isOffline = display.isOffline,
            onBack = { navHostController.popBackStack() },
            onSelect = {
                when (selectMode.value) {
                    "make" -> viewModel.onMakeSelected(it)
                    "model" -> viewModel.onModelSelected(it)
                    "year" -> viewModel.onYearSelected(it.toInt())
                }
                navHostController.popBackStack()
            },
        )
    }
}
