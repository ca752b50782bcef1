/*
 * Hosts the ski tour details Compose screen in a fragment, whose factory passes the navigation
 * parameters through the fragment's arguments.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.galrotra.backcountry.guidebook.GuideBookNavigation

class SkiTourDetailsFragment : Hilt_SkiTourDetailsFragment() {
    @Composable
    override fun FragmentContent() {
        SkiTourDetailsRootScreen()
    }

    companion object {
        fun newInstance(params: GuideBookNavigation) =
            SkiTourDetailsFragment().apply {
                // The reading side must use this same key, and bundleOf throws if params is not a
                // type a Bundle can hold.
                arguments = bundleOf("ski_tour_details_params_key" to params)
            }
    }
}
