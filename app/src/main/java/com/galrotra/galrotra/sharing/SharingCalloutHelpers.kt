/*
 * Starts link sharing from the main activity. startShareWithLinkFlow first checks the viewer's
 * first name. A null or blank name shows a dialog whose confirm button opens the edit-profile
 * sheet carrying the payload, and the flow stops there. Otherwise a coroutine in the activity's
 * lifecycle scope asks the view model for a link and hands a non-null one to
 * presentNativeLinkShare, which opens the system chooser for plain text.
 */
package com.galrotra.galrotra.sharing

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.composables.SharingAlertConfig
import kotlinx.coroutines.launch

/**
 * The main activity's link sharing: a sender without a name is asked for one first, then the
 * sharing service makes the link and the apps that share text are offered it.
 */
class SharingCalloutHelpers(
    private val mainActivity: MainActivity,
    private val sharingViewModel: SharingViewModel,
    @Suppress("unused") private val send: SendAnalyticsEventUseCase,
) {

    fun startShareWithLinkFlow(payload: SharePayload) {
        if (mainActivity.viewerRepository.viewer.firstName.isNullOrBlank()) {
            val config = SharingAlertConfig.ADD_NAME_SENDER
            android.app.AlertDialog.Builder(mainActivity)
                .setTitle(config.title)
                .setMessage(config.description)
                .setPositiveButton(config.confirmButton) { _, _ ->
                    mainActivity.showFragmentSlide(
                        EditProfileBottomSheetFragment.newIntent(EditProfileIntentKey.ADD_NAME, payload, payload.origin?.value)
                    )
                }
                .apply { config.dismissButton?.let { setNegativeButton(it, null) } }
                .show()
            // Nothing is shared on this path; the payload and its origin travel with the
            // edit-profile sheet instead.
            return
        }
        mainActivity.lifecycleScope.launch {
            // A null link from the view model ends the flow with nothing shown. The coroutine is
            // cancelled with the activity's lifecycle.
            sharingViewModel.createShareLink(payload)?.let(::presentNativeLinkShare)
        }
    }

    /**
     * Runs the name check again, so a name that is still blank brings the dialog back.
     */
    fun continueToShareAfterNameEdit(payload: SharePayload) = startShareWithLinkFlow(payload)

    /** Offers [url] to the apps that share text. */
    fun presentNativeLinkShare(url: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        // A null title lets the system chooser use its default title.
        mainActivity.startActivity(Intent.createChooser(send, null))
    }
}
