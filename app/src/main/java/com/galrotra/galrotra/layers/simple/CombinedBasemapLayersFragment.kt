package com.galrotra.galrotra.layers.simple

import androidx.fragment.app.Fragment

/**
 * The basemaps and layers card of the outdoors app. Its screen is not in this app;
 * only how it opens ([InitialConfig]) is named, by the deep links.
 */
class CombinedBasemapLayersFragment : Fragment() {
    companion object {
        /** Opens on the legend ([showLegend]), on one layer's details ([selectLayerId]) or on the list. */
        data class InitialConfig(
            val showLegendOnly: Boolean,
            val showLegend: Boolean = false,
            val selectLayerId: String? = null,
        )
    }
}
