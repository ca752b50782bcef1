/*
 * Asks how a folder shared for the first time may be used, in a Compose view, and hands the answer
 * to the activity-scoped sharing view model. Each button stores the role, then requests a link
 * share of the payload if the view model's state holds one, then leaves through the back
 * dispatcher. The view model belongs to the activity, so the role and the request outlive this
 * fragment once it is popped.
 */
package com.galrotra.galrotra.sharing.presentation.collabfolders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.composables.SharingPrimaryButtonLarge
import com.galrotra.galrotra.sharing.presentation.composables.SharingSecondaryButtonLarge

/**
 * The folder options of a folder shared the first time: whether its receivers only view it or may
 * add to it. The choice becomes the role of the payload being sent, which is then shared by link.
 */
class CollabFolderInitFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment reads and writes the same sharing state as the
     * screens around it.
     */
    private val sharingViewModel by activityViewModels<SharingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, not when the view
            // detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface {
                    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(stringResource(R.string.collab_folder_title), style = MaterialTheme.typography.titleLarge)
                        SharingPrimaryButtonLarge(text = stringResource(R.string.collab_folder_contributor)) { choose(ShareRole.CONTRIBUTOR) }
                        SharingSecondaryButtonLarge(text = stringResource(R.string.collab_folder_view_only)) { choose(ShareRole.READER) }
                    }
                }
            }
        }

    /**
     * The role is set before the share is requested. With a null payload nothing is requested, but
     * the role is still kept and the screen still closes.
     */
    private fun choose(role: ShareRole) {
        sharingViewModel.setShareRole(role)
        sharingViewModel.state.value.sharePayload?.let(sharingViewModel::requestShareWithLink)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    companion object {
        fun newInstance(): CollabFolderInitFragment = CollabFolderInitFragment()
    }
}
