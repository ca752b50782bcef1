/*
 * Hosts the trail camera direction picker bottom sheet inside a ComposeView and connects it to the
 * map and the activity. While the view is STARTED, every picker state the view model emits is
 * pushed to the map as a sketching camera. When the exit flow turns true, sketching stops and the
 * sheet is hidden. The Compose callbacks take one of two paths. With no trailCameraId, the chosen
 * degrees go back as a fragment result. With an id, the view model is asked to store the new
 * orientation. onDestroy also hides the sheet unless it is a configuration change, and reports a
 * discarded move when exit never became true.
 */
package com.galrotra.galrotra.trailcameras

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.hunt.trailcameras.SketchingTrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.trailcameras.ui.DirectionPickerBottomSheet
import com.galrotra.galrotra.trailcameras.ui.DirectionPickerState
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Compose-based fragment hosting the trail camera direction picker bottom sheet.
 */
@AndroidEntryPoint
class TrailCameraDirectionPickerFragment : Hilt_TrailCameraDirectionPickerFragment() {
    /**
     * Fragment-scoped, so its state lives and dies with this fragment. The two activity-scoped
     * view models are shared with the host, so the map and the activity see the same instances.
     */
    private val viewModel: TrailCameraDirectionPickerViewModel by viewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    companion object {

        /**
         * Creates a new instance of [TrailCameraDirectionPickerFragment].
         */
        fun newInstance(params: TrailCameraParameters) = TrailCameraDirectionPickerFragment().apply {
            // onDestroy reads this same "params" key back as TrailCameraDirectionParameters to
            // find the camera id, so the key must stay in step there.
            arguments = bundleOf("params" to params)
        }
    }

    @Suppress("LongMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not the
            // fragment's, so a recreated view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // repeatOnLifecycle restarts collection each time the view returns to STARTED, so the
        // map's sketch is re-sent from the current state, not only on later changes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.directionPickerState.collect { state ->
                    mapViewModel.startTrailCameraOrientSketching(
                        id = state.trailCameraId,
                        trailCamera = SketchingTrailCamera(
                            color = state.color,
                            direction = state.direction,
                            location = state.location,
                        ),
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true value acts, and sketching is stopped before the sheet is hidden.
                // onDestroy reads exit.value to tell whether this path ran.
                viewModel.exit.collect { exit ->
                    if (exit) {
                        mapViewModel.stopTrailCameraOrientSketching()
                        closeBottomSheet()
                    }
                }
            }
        }

        composeView.setContent {
            // DirectionPickerState() is shown until the view model's flow emits its first value.
            val state = viewModel.directionPickerState.collectAsStateWithLifecycle(
                initialValue = DirectionPickerState(),
            )

            val context: Context = LocalContext.current
            val appContext = context.applicationContext as YellowstoneApplication
            YellowstoneTheme(
                colors = appContext.currentVerticalColors,
            ) {
                // Keyed on the fragment, so the lambda keeps the same identity across
                // recompositions and does not retrigger the sheet.
                val onDirectionChange = remember(this@TrailCameraDirectionPickerFragment) {
                    { direction: CompassDirection ->
                        viewModel.setStateDirection(direction)
                    }
                }

                // The key is the State holder, not its value, so the lambda reads state.value when
                // it runs and sees the latest trailCameraId. Sketching is only stopped when a
                // camera id exists.
                val onClose = remember(state, this@TrailCameraDirectionPickerFragment) {
                    {
                        if (state.value.trailCameraId != null) {
                            mapViewModel.stopTrailCameraOrientSketching()
                        }
                        closeBottomSheet()
                    }
                }

                // With no id, the degrees are returned under "direction_picker_fragment_key" and
                // the sheet closes at once. With an id, this branch only requests the update and
                // does not close the sheet itself.
                val onDirectionSelected = remember(state, this@TrailCameraDirectionPickerFragment) {
                    { direction: CompassDirection ->
                        val cameraId = state.value.trailCameraId
                        if (cameraId == null) {
                            setFragmentResult(
                                "direction_picker_fragment_key",
                                bundleOf("direction_degrees" to direction.degrees),
                            )
                            closeBottomSheet()
                        } else {
                            viewModel.updateTrailCameraOrientation(
                                trailCameraId = cameraId,
                                fieldPositions = state.value.fieldPositions,
                                orientation = direction,
                            )
                        }
                    }
                }

                val onDismissError = remember(viewModel) { viewModel::dismissError }

                // The live-change handler goes to onDirectionSelected and the commit handler goes
                // to onApply.
                DirectionPickerBottomSheet(
                    state = state,
                    onDirectionSelected = onDirectionChange,
                    onBottomSheetClosed = onClose,
                    onApply = onDirectionSelected,
                    onDismissError = onDismissError,
                )
            }
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the fragment, so hiding the sheet or discarding the
        // move here would cancel a picker that is still in use.
        if (activity?.isChangingConfigurations == true) return
        mainActivityViewModel.hideTrailCameraDirectionSelectFragment()

        // Exit never became true, so no orientation was applied. A discard event is sent only when
        // the arguments carry a TrailCameraDirectionParameters with a non-null id.
        if (!viewModel.exit.value) {
            requireArguments().getParcelable<TrailCameraParameters.TrailCameraDirectionParameters>("params")
                ?.trailCameraId?.let { cameraId ->
                    viewModel.sendTrailCameraMoveDiscardedEvent(cameraId)
                }
        }
    }

    private fun closeBottomSheet() {
        mainActivityViewModel.hideTrailCameraDirectionSelectFragment()
    }
}
