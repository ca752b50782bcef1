/*
 * Shows the offline help in a Compose view. The help bundle is read once from the activity-scoped
 * help view model when the view is created. It is then rendered through the nav host, whose close
 * callback pops this screen through the back dispatcher.
 */
package com.galrotra.galrotra.sharing.presentation.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.rememberNavController
import com.galrotra.galrotra.sharing.presentation.SharingHelpNavHost

/** The offline sharing help, over the map; closing it goes back. */
class SharingHelpFragment : Fragment() {

    // Set by the members injector where the app's Hilt graph injects the fragment.
    @JvmField
    var navHost: SharingHelpNavHost = SharingHelpNavHost()

    private val getHelpViewModel by activityViewModels<GetHelpViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Read outside setContent, so the bundle is fetched once per view creation.
            // Recompositions reuse this snapshot rather than asking the view model again.
            val helpBundle = getHelpViewModel.getOfflineHelpBundle()
            setContent {
                navHost(rememberNavController(), helpBundle) { activity?.onBackPressedDispatcher?.onBackPressed() }
            }
        }

    companion object {
        fun newInstance(): SharingHelpFragment = SharingHelpFragment()
    }
}
