/*
 * Hosts the shared-content receiver screen in a Compose view and starts a markup sync on the
 * activity-scoped ReceiveSharedMarkupViewModel when the fragment is created. Closing the screen
 * goes through the activity's back-press dispatcher rather than removing the fragment directly.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupViewModel

class SharingReceiverDialogFragment : Fragment() {

    private val receiveSharedMarkupViewModel by activityViewModels<ReceiveSharedMarkupViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, including re-creation from saved state, before any view
        // exists.
        receiveSharedMarkupViewModel.syncMarkups()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Null arguments default to a link share, but arguments present without the key read
            // as false.
            val receivedFromLink = arguments?.getBoolean(LINK_SHARE) ?: true
            SharingReceiverDialogScreen(receivedFromLink) {
                // Does nothing if the fragment is no longer attached to an activity.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    companion object {
        private const val LINK_SHARE = "link_share"
        fun newInstance(receivedFromLink: Boolean): SharingReceiverDialogFragment =
            SharingReceiverDialogFragment().apply {
                arguments = bundleOf(
                    LINK_SHARE to receivedFromLink,
                )
            }
    }
}
