/*
 * Shows a content list inside a fragment, drawn with Compose. The fragment reads a
 * ContentListConfiguration from its arguments and renders the list under the app theme.
 * newInstance builds the fragment and stores that configuration, so it is the way to create one.
 */
package com.galrotra.galrotra.content.contentlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf

import com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics.MyContentAnalyticsManager
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import javax.inject.Inject

class ContentListFragment: Hilt_ContentListFragment() {

    @Inject
    lateinit var myContentAnalyticsManager: MyContentAnalyticsManager

    @Composable
    override fun FragmentContent() {
        // With no configuration under the same "config" key that newInstance writes, the fragment
        // draws nothing.
        val config = arguments?.get("config") as? ContentListConfiguration ?: return
        // When config.embedInMC is set, the theme is forced dark; otherwise it follows the device.
        // The cast throws if the application is not a YellowstoneApplication.
        YellowstoneTheme(restriction = if (config.embedInMC) ThemeRestriction.FORCE_DARK else ThemeRestriction.USE_DEVICE, colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors) {
            // On exit, a back press goes to the activity's dispatcher. Keying remember on the
            // fragment keeps one lambda across recompositions.
            ContentListMainContent(config = config, onExit = remember(this) { { activity?.onBackPressedDispatcher?.onBackPressed() } })
        }
    }

    companion object {

        fun newInstance(config: ContentListConfiguration): ContentListFragment {
            return ContentListFragment().apply {
                arguments = bundleOf("config" to config)
            }
        }
    }
}
