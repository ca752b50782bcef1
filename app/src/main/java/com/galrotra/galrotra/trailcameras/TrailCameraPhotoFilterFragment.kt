package com.galrotra.galrotra.trailcameras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.trailcameras.ui.photos.TrailCameraPhotoFilterScreen
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class TrailCameraPhotoFilterFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, so it does not
            // outlive the view on back-stack transitions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = provideYSColors()) {
                    TrailCameraPhotoFilterScreen()
                }
            }
        }

    companion object {
        fun newInstance(): TrailCameraPhotoFilterFragment = TrailCameraPhotoFilterFragment()
    }
}
