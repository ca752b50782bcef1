package com.galrotra.hunt.trailcameras.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The trail cameras list: the empty state while the user has no camera, else the tabs of photos,
 * cameras and history, opening a camera's detail or a photo through the main activity.
 */
@AndroidEntryPoint
class TrailCamerasFragment : Hilt_TrailCamerasFragment() {
    private val viewModel: TrailCamerasViewModel by viewModels()
    val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    val mapViewModel: MapViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = (context.applicationContext as YellowstoneApplication).currentVerticalColors) {
                    TrailCamerasFragmentOnCreateViewContent(this@TrailCamerasFragment, viewModel.allTrailCameras.collectAsStateWithLifecycle())
                }
            }
        }
}
