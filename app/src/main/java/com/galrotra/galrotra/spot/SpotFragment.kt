/*
 * Hosts the spot screen as a Hilt-injected fragment whose Compose content renders SpotRootScreen
 * inside the Yellowstone theme with provided colors; callers build it through getInstance so the
 * card parameters travel in the fragment arguments.
 */
package com.galrotra.galrotra.spot

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf

import com.galrotra.galrotra.spot.ui.SpotRootScreen
import com.galrotra.galrotra.spot.ui.model.SpotCardParams
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpotFragment : Hilt_SpotFragment() {
    @Composable
    override fun FragmentContent() {
        YellowstoneTheme(
            colors = provideYSColors(),
        ) {
            SpotRootScreen()
        }
    }

    companion object {
        fun getInstance(params: SpotCardParams): SpotFragment {
            val fragment = SpotFragment()
            // Any code reading these arguments back has to use this exact key.
            val bundle = bundleOf(
                "spot_params" to params
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
