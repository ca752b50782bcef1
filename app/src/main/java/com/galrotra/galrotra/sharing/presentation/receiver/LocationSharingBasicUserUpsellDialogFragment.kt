/*
 * Shows a Compose dialog offering an upgrade for location sharing, with a sender's name and image.
 * newInstance stores a display name and image URL in the arguments, and the content reads them
 * back. One callback asks the activity-scoped MainActivityViewModel for the purchase screen, and
 * the other clears the saved share on the activity-scoped SharingViewModel. Each callback then
 * dismisses the dialog.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.common.ActualString
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class LocationSharingBasicUserUpsellDialogFragment : DialogFragment() {

    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    private val sharingViewModel by activityViewModels<SharingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val context = LocalContext.current
            // The cast fails unless the application is a YellowstoneApplication.
            val app = context.applicationContext as YellowstoneApplication
            YellowstoneTheme(colors = app.currentVerticalColors) {
                // Missing arguments or keys give empty strings, and a null photo URL from
                // newInstance also arrives here as an empty string.
                val displayName = arguments?.getString(DISPLAY_NAME) ?: ""
                val senderImageUrl = arguments?.getString(SENDER_IMAGE_URL) ?: ""
                LocationSharingBasicUserUpsellScreen(
                    displayName,
                    senderImageUrl,
                    {
                        mainActivityViewModel.requestPurchaseScreen(
                            ActualString("location sharing"),
                            R.string.upgrade_callout.asStringWrapper(),
                        )
                        dismiss()
                    },
                    {
                        sharingViewModel.resetSavedShareEntity()
                        dismiss()
                    },
                )
            }
        }
    }

    companion object {
        private const val DISPLAY_NAME = "display_name"
        private const val SENDER_IMAGE_URL = "sender_image_url"

        fun newInstance(
            firstName: String?,
            lastName: String?,
            defaultName: String,
            photoURL: String?,
        ): LocationSharingBasicUserUpsellDialogFragment =
            LocationSharingBasicUserUpsellDialogFragment().apply {
                arguments = bundleOf(
                    DISPLAY_NAME to listOf(firstName, lastName).generateDisplayName(defaultName),
                    SENDER_IMAGE_URL to photoURL,
                )
            }

        /**
         * Trims each part, drops null or blank ones and joins the rest with one space: (" Ann ",
         * null) gives "Ann", ("Ann", "Lee") gives "Ann Lee", and (null, "  ") falls back to
         * default.
         */
        private fun List<String?>.generateDisplayName(default: String): String {
            return this.mapNotNull { it.nullIfBlank() }
                .joinToString(" ")
                .takeIf { it.isNotBlank() }
                ?: default
        }
        /**
         * Trimmed text, or null for null or whitespace-only input.
         */
        private fun String?.nullIfBlank(): String? = this?.trim()?.takeIf { it.isNotBlank() }
    }
}
