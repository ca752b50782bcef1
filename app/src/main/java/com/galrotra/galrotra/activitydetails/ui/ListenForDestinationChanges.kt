/*
 * Keeps the toolbar title in step with navigation by registering a destination listener and then
 * returning at once. On each change the listener records the new route, looks up its details
 * destination, and sets a fixed title when that destination has one. For nearby routes it sets a
 * title formatted from the current state's activity type, and an empty string is used when the
 * type is null.
 */
package com.galrotra.galrotra.activitydetails.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsState
import com.galrotra.galrotra.activitydetails.ui.util.getPlaceholderText

internal suspend fun listenForDestinationChanges(
    navController: NavHostController,
    routeName: MutableState<String?>,
    model: ActivityDetailsViewModel,
    context: Context,
    state: State<ActivityDetailsState>
) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        routeName.value = destination.route
        val detailsDestination = ActivityDetailsDestinations.fromRouteName(routeName.value)
        detailsDestination?.staticToolbarName?.let { toolbarName ->
            model.onToolbarTextUpdated(
                title = context.resources.getString(toolbarName),
                subtitle = null
            )
        }
        // Checked after the fixed-title step, so this title replaces any fixed one.
        if (detailsDestination == ActivityDetailsDestinations.NEARBY_ROUTES) {
            model.onToolbarTextUpdated(
                title = context.resources.getString(
                    R.string.activity_details_nearby_toolbar_title_placeholder,
                    state.value.type?.let { type ->
                        context.resources.getString(type.getPlaceholderText())
                    } ?: ""
                ),
                subtitle = null
            )
        }
    }
}
