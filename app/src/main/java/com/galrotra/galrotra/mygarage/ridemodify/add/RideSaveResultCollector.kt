/*
 * Serves as the FlowCollector passed to saveRideSuccessful.collect, so emit runs once for each
 * value the flow delivers while the lifecycle is STARTED.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.galrotra.galrotra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Navigates back to home with a "refreshRides" flag or shows a failure toast, based on the save result.
internal class RideSaveResultCollector(
    private val scope: CoroutineScope,
    private val navHostController: NavHostController,
    private val context: Context,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The flag is set before popping so home finds it when it is back on top;
            // getBackStackEntry throws if no "home" entry is on the back stack.
            val state = navHostController.getBackStackEntry("home").savedStateHandle
            state.set("refreshRides", true)
            navHostController.popBackStack("home", false)
        } else {
            Toast.makeText(context, R.string.my_garage_modify_add_save_failed, Toast.LENGTH_LONG).show()
            // inclusive = true also removes the add-ride entry itself, not just the entries above
            // it.
            navHostController.popBackStack("add-ride", true)
        }
    }
}
