/*
 * Handles each save outcome: on success it flags the home entry to refresh rides and returns
 * there, and on failure it shows a toast and leaves the edit-ride graph. Each value is cast to
 * Boolean, so a non-Boolean value throws ClassCastException.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.galrotra.galrotra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SaveRideSuccessCollector<T>(
    private val scope: CoroutineScope,
    private val navHostController: NavHostController,
    private val context: Context
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val saveRideSuccessful = value as Boolean
        if (saveRideSuccessful) {
            val previousBackStackEntry = navHostController.getBackStackEntry("home")
            // Writing into home's saved state before popping lets home read refreshRides when it
            // resumes.
            previousBackStackEntry.savedStateHandle["refreshRides"] = true
            navHostController.popBackStack("home", inclusive = false)
        } else {
            Toast.makeText(context, R.string.my_garage_modify_add_save_failed, Toast.LENGTH_LONG).show()
            // Passing inclusive true removes the graph entry too, returning to whatever lay below
            // it.
            navHostController.popBackStack("edit-ride/{rideId}", inclusive = true)
        }
    }
}
