/*
 * Collects saveRideSuccessful only while the owner is at least STARTED, restarting on each return
 * to STARTED and cancelling below it, and passes every value to RideSaveResultCollector.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

internal fun observeSaveRideResult(
    viewModel: MyGarageAddRideViewModel,
    owner: LifecycleOwner,
    navHostController: NavHostController,
    context: Context,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.saveRideSuccessful.collect(RideSaveResultCollector(this, navHostController, context))
        }
    }
}
