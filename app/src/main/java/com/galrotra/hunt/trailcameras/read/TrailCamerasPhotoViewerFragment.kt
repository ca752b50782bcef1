/*
 * Shows the full-screen photo viewer in a Compose view and seeds its fragment-scoped view model
 * with the photo id and origin read from the "params" argument. Seeding happens in onCreate only
 * when there is no saved state, and closing pops this fragment off the parent back stack by its
 * class name.
 */
package com.galrotra.hunt.trailcameras.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.galrotra.galrotra.trailcameras.ui.read.TrailCamerasPhotosFullScreen
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/** The full-screen photo viewer (`TrailCamerasPhotosFullScreen`), opened on the photo of its "params" argument. */
@AndroidEntryPoint
class TrailCamerasPhotoViewerFragment : Hilt_TrailCamerasPhotoViewerFragment() {
    private val viewModel: TrailCamerasPhotosViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when saved state exists, so a recreation does not set the photo again.
        if (savedInstanceState == null) {
            // requireArguments throws IllegalStateException if no arguments were set; a missing or
            // mismatched "params" value gives null, and then nothing is seeded.
            BundleCompat.getParcelable(requireArguments(), "params", TrailCameraParameters.TrailCamerasPhotoViewerParameters::class.java)
                ?.let { viewModel.setPhotoViewerPhotoId(it.photoId, it.origin) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = (context.applicationContext as YellowstoneApplication).currentVerticalColors) {
                    // Pops entries down to and including the latest one added under this class
                    // name, and does nothing if none matches.
                    TrailCamerasPhotosFullScreen(model = viewModel, onBottomSheetClosed = {
                        parentFragmentManager.popBackStack(TrailCamerasPhotoViewerFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    })
                }
            }
        }

    companion object {
        fun newInstance(params: TrailCameraParameters.TrailCamerasPhotoViewerParameters) = TrailCamerasPhotoViewerFragment().apply {
            arguments = bundleOf("params" to params)
        }
    }
}
