/*
 * Shows a fixed Compose screen inside a fragment. The composition is disposed when the view tree's
 * lifecycle is destroyed, so it follows the fragment's view rather than the fragment itself.
 */
package com.galrotra.galrotra.trailcameras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class TrailCameraPhotoFilterFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(ComposableSingletons.TrailCameraPhotoFilterFragmentKt.lambda2137496655)
        }

    companion object {
        /**
         * Takes no arguments, so the new fragment needs no bundle.
         */
        fun newInstance(): TrailCameraPhotoFilterFragment = TrailCameraPhotoFilterFragment()
    }
}
