/*
 * Wraps the trailhead Compose screen in a fragment. newInstance stores the keys in the arguments
 * bundle under "trailhead_params". onCreateView returns a ComposeView that draws
 * TrailheadRootScreen inside BrandTheme.
 */
package com.galrotra.backcountry.trailhead.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.ui.compose.theme.BrandTheme
import dagger.hilt.android.AndroidEntryPoint

/** The trailhead card (`TrailheadRootScreen`); its view model reads the keys from the arguments. */
@AndroidEntryPoint
class TrailheadFragment : Hilt_TrailheadFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle, so
            // it follows the fragment's view and not the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BrandTheme { TrailheadRootScreen() } }
        }

    companion object {
        /**
         * The bundle key must match the name the arguments are later read under.
         */
        fun newInstance(keys: TrailheadKeys) = TrailheadFragment().apply { arguments = bundleOf("trailhead_params" to keys) }
    }
}
