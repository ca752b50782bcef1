/*
 * Wraps a Compose screen in a fragment. newInstance encodes the WaterfallKeys as a string into the
 * argument bundle. onCreateView reads that string back and passes it, still encoded, to
 * WaterfallRootScreen along with the toolbar callbacks. Create the fragment through newInstance,
 * because requireArguments throws when no arguments are set.
 */
package com.galrotra.backcountry.waterfall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.ui.compose.theme.BrandTheme
import dagger.hilt.android.AndroidEntryPoint

/** The waterfall card (`WaterfallRootScreen`) on the encoded keys of its arguments; the app's toolbar hides while it shows. */
@AndroidEntryPoint
class WaterfallFragment : Hilt_WaterfallFragment() {
    /**
     * Scoped to the activity, so the toolbar state this screen changes is the one the host
     * activity shares.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, not just
            // until the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // getString gives null when the bundle lacks the key, and that null reaches the screen
            // as is.
            val keys = requireArguments().getString(KEYS)
            setContent { BrandTheme { WaterfallRootScreen(keys, toolbarViewModel::showToolbar, toolbarViewModel::hideToolbar) } }
        }

    companion object {
        private const val KEYS = "waterfall_keys"

        /**
         * The string is built with backcountrySerializer, so whatever decodes the keys must use
         * the same format.
         */
        fun newInstance(keys: WaterfallKeys) =
            WaterfallFragment().apply { arguments = bundleOf(KEYS to backcountrySerializer.encodeToString(WaterfallKeys.serializer(), keys)) }
    }
}
