/*
 * Hosts the camera edit sheet in a Compose view drawn in the app theme; the sheet's body is an
 * object built from this fragment by TrailCameraEditBottomSheetContent and invoked inside the
 * composition.
 */
package com.galrotra.hunt.trailcameras.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The edit sheet of one camera; its view model reads the camera from the "params" argument, and
 * closing the sheet asks the main activity to hide it.
 */
@AndroidEntryPoint
class TrailCameraEditFragment : Hilt_TrailCameraEditFragment() {
    /**
     * Public and activity-scoped, so it is the activity's own instance and is reachable from code
     * that holds this fragment.
     */
    val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Built once per onCreateView, outside setContent, so every recomposition invokes the
            // same object instead of building a new one.
            val content = TrailCameraEditBottomSheetContent(this@TrailCameraEditFragment)
            setContent {
                YellowstoneTheme(colors = (context.applicationContext as YellowstoneApplication).currentVerticalColors) {
                    content()
                }
            }
        }

    companion object {
        /**
         * The parameters go into the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(params: TrailCameraParameters.TrailCameraEditParameters) = TrailCameraEditFragment().apply {
            arguments = bundleOf("params" to params)
        }
    }
}
