/*
 * Shows the location permission message and reacts to a shared status flow passed in from the car
 * context. While the screen is at least started, it collects the flow: GRANTED pops the screen,
 * and any other status rebuilds the template. The grant button asks the host for fine location; if
 * it is granted, the status is checked again on the IO dispatcher and written back to the flow,
 * which then closes the screen.
 */
package com.galrotra.galrotra.car.v2.screens

import android.Manifest
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.domain.PermissionsStatus
import com.galrotra.galrotra.car.v2.domain.PermissionsUseCase
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tells the driver what the car app still needs (the location permission) and asks for it; it
 * closes once the status is granted.
 */
class MessageScreen(
    private val onXCarContext: ONXCarContext,
    private val ioDispatcher: CoroutineDispatcher,
    private val permissionsStatus: MutableStateFlow<PermissionsStatus>,
) : Screen(onXCarContext.carContext) {

    init {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A state flow gives its current value first, so a status that is already GRANTED
                // when collection starts closes the screen at once.
                permissionsStatus.collect { status ->
                    if (status == PermissionsStatus.GRANTED) screenManager.pop() else invalidate()
                }
            }
        }
    }

    override fun onGetTemplate(): Template =
        MessageTemplate.Builder(carContext.getString(R.string.v2_car_location_permission_message))
            .setTitle(carContext.getString(R.string.v2_car_location_permission_title))
            .setHeaderAction(Action.BACK)
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.v2_car_location_permission_grant))
                    .setOnClickListener { requestLocationPermission() }
                    .build(),
            )
            .build()

    private fun requestLocationPermission() {
        // A denial leaves the flow unchanged, so the message stays on screen.
        carContext.requestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted, _ ->
            if (Manifest.permission.ACCESS_FINE_LOCATION in granted) {
                lifecycleScope.launch {
                    // The status is checked again rather than set to GRANTED directly.
                    permissionsStatus.value = withContext(ioDispatcher) {
                        PermissionsUseCase(onXCarContext).getPermissionsStatusExcludingAccount()
                    }
                }
            }
        }
    }
}
