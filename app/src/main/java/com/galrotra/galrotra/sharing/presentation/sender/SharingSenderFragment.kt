/*
 * Shows the sender's share flow as Compose content: the payload is read from the activity-scoped
 * SharingViewModel's state and handed to the injected nav host. The screen closes through the
 * activity's back dispatcher when the host closes, or right after a link share is requested.
 */
package com.galrotra.galrotra.sharing.presentation.sender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.rememberNavController
import com.galrotra.galrotra.sharing.presentation.SharingSenderNavHost
import com.galrotra.galrotra.sharing.presentation.SharingViewModel

/** The sender's screen for the payload the activity's sharing state holds, over the map. */
class SharingSenderFragment : Fragment() {

    // Set by the members injector where the app's Hilt graph injects the fragment.
    @JvmField
    var navHost: SharingSenderNavHost = SharingSenderNavHost()

    /**
     * Scoped to the activity, so the payload read here and the share request made here use the
     * same instance the activity holds.
     */
    private val sharingViewModel by activityViewModels<SharingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view merely detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by sharingViewModel.state.collectAsState()
                navHost(
                    rememberNavController(),
                    state.sharePayload,
                    onShareLink = { payload ->
                        sharingViewModel.requestShareWithLink(payload)
                        close()
                    },
                    onClose = ::close,
                )
            }
        }

    private fun close() {
        // Once the fragment is detached, activity is null and nothing happens.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    companion object {
        fun newInstance(): SharingSenderFragment = SharingSenderFragment()
    }
}
