/*
 * Shows either the current speed or a recenter control for the map, depending on whether the view
 * is considered centered. The three view models are scoped to the hosting activity, so their state
 * is shared with other composables there. An active driving mode or a click marks the view
 * centered, and a map pan that starts clears that flag.
 */
package com.galrotra.galrotra.customviews.locationbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.drivingmode.stats.trackerstats.viewmodels.TrackerStatsViewModel
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.PanningEvent
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.buttons.SpeedOrRecenterButton
import com.galrotra.galrotra.utils.getActivity
import kotlinx.coroutines.launch

@Composable
fun GoAndTrackRecenterButton(modifier: Modifier = Modifier) {

    val context = LocalContext.current
    // Keyed on context, so the activity lookup reruns only when the context changes; composition
    // throws if no activity is found.
    val activity = remember(context) { context.getActivity() ?: error("Can't find activity") }
    val drivingModeViewModel: DrivingModeViewModel =
        viewModel(
            viewModelStoreOwner = activity,
            extras = activity.defaultViewModelCreationExtras,
        )
    val mapViewModel: MapViewModel =
        viewModel(
            viewModelStoreOwner = activity,
            extras = activity.defaultViewModelCreationExtras,
        )
    val trackerStatsViewModel: TrackerStatsViewModel = viewModel(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras,
    )

    // Saved across configuration changes; starting false means the recenter control shows until a
    // driving mode or a click sets it.
    var isCentered by rememberSaveable {
        mutableStateOf(false)
    }

    val drivingModeState by drivingModeViewModel.drivingModeState.collectAsStateWithLifecycle()
    val trackerStatsState by trackerStatsViewModel.state.collectAsStateWithLifecycle()

    // Reruns on every driving mode change, but a return to NONE leaves the flag unchanged.
    LaunchedEffect(drivingModeState) {
        if (drivingModeState != DrivingModeState.NONE) {
            isCentered = true
        }
    }

    val owner = LocalLifecycleOwner.current
    // Panning the map un-centers the button while the lifecycle is at least STARTED
    LaunchedEffect(Unit) {
        launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
            // comes back.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapViewModel.panningEvent.collect {
                    // Only pan starts clear the flag; other event types are ignored, so a finished
                    // pan does not restore centering.
                    when (it.type) {
                        PanningEvent.Type.STARTED -> {
                            isCentered = false
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    SpeedOrRecenterButton(
        modifier = modifier,
        isRecenterButtonVisible = isCentered.not(),
        currentSpeed = trackerStatsState.speed.statValue,
        currentUnit = trackerStatsState.speed.units,
        onClick = {
            drivingModeViewModel.recenterLocation()
            isCentered = true
        },
    )
}
