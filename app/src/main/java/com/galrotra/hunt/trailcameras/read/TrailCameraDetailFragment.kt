/*
 * Renders one camera's detail sheet in a Compose view and routes its callbacks. Edit and photo
 * taps go to the activity-scoped MainActivityViewModel, history selection goes to the
 * activity-scoped MapViewModel, and closing pops this fragment. Two paths lead to close: the
 * sheet's own close callback, and the fragment-scoped view model's exit flag turning true, so
 * view-model logic can also dismiss the sheet.
 */
package com.galrotra.hunt.trailcameras.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraOrigin
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.trailcameras.ui.read.TrailCameraDetailBottomSheet
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * One camera's detail sheet (`TrailCameraDetailBottomSheet`); its view model reads the camera from
 * the "params" argument. Editing the camera and opening a photo go through the main activity; the
 * move, direction and SD card screens are in no file, so their buttons do nothing here.
 */
@AndroidEntryPoint
class TrailCameraDetailFragment : Hilt_TrailCameraDetailFragment() {
    /**
     * Scoped to this fragment, so it outlives configuration changes but is cleared when the
     * fragment is finally destroyed.
     */
    private val viewModel: TrailCameraDetailViewModel by viewModels()
    /**
     * Both activity view models are the activity's instances, so calls on them reach state shared
     * with the activity and its other fragments.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = (context.applicationContext as YellowstoneApplication).currentVerticalColors) {
                    val exit by viewModel.exit.collectAsStateWithLifecycle()
                    // exit is collected only while the view lifecycle is at least STARTED, and the
                    // effect reruns whenever the value changes, so each change to true closes once
                    // and false does nothing.
                    LaunchedEffect(exit) { if (exit) close() }
                    TrailCameraDetailBottomSheet(
                        viewModel = viewModel,
                        onMoveSelected = {},
                        onEditDirectionSelected = {},
                        onUpdateSDCardSelected = {},
                        onEditButtonClicked = { camera ->
                            mainActivityViewModel.presentOrHideTrailCameraEditCameraFragment(
                                TrailCameraParameters.TrailCameraEditParameters(camera.id)
                            )
                        },
                        onBottomSheetClosed = ::close,
                        trailCameraDetailHistorySelected = mapViewModel::trailCameraHistorySelected,
                        showPhotosFullScreen = { photo ->
                            mainActivityViewModel.presentTrailCameraPhotosViewerFragment(
                                TrailCameraParameters.TrailCamerasPhotoViewerParameters(photo.id, TrailCameraOrigin.TRAIL_CAMERA_INFO_CARD)
                            )
                        },
                    )
                }
            }
        }

    private fun close() {
        // Pops every entry down to and including the latest one added under this class name; if no
        // entry has that name, nothing is popped.
        parentFragmentManager.popBackStack(TrailCameraDetailFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {
        fun newInstance(params: TrailCameraParameters.TrailCameraDetailParameters) = TrailCameraDetailFragment().apply {
            arguments = bundleOf("params" to params)
        }
    }
}
