/*
 * Describes a dialog as plain data: a title, a message and button labels as StringWrappers, plus
 * optional button callbacks that each take a Boolean. Only positiveButton lacks a default, so
 * every dialog has at least that button. Two companion factories build the share-failure dialogs.
 * Each picks a title and a message that depends on the markup type, and uses the platform's OK
 * string for the positive button. Neither factory sets a negative or neutral button, an action or
 * checkbox text.
 */
package com.galrotra.galrotra.common

import com.galrotra.galrotra.utils.AppConstants
import galrotra.hunt.R

data class DisplayDialog(
    val title: StringWrapper? = null,
    val message: StringWrapper? = null,
    val positiveButton: StringWrapper,
    val negativeButton: StringWrapper? = null,
    val neutralButton: StringWrapper? = null,
    val positiveButtonAction: ((Boolean) -> Unit)? = null,
    val negativeButtonAction: ((Boolean) -> Unit)? = null,
    val neutralButtonAction: ((Boolean) -> Unit)? = null,
    val checkboxText: StringWrapper? = null
) {
    companion object {
        /**
         * WAYPOINT, DISTANCE, AREA and TRACK each get their own message; any other markup type
         * falls to the generic share_markup_error_dialog_message.
         */
        fun getShareUnavailableDialog(markupType: AppConstants.MarkupType): DisplayDialog {
            return DisplayDialog(
                asStringWrapper(R.string.share_markup_error_dialog_title),
                asStringWrapper(
                    when (markupType) {
                        AppConstants.MarkupType.WAYPOINT -> R.string.share_waypoint_error_dialog_message
                        AppConstants.MarkupType.DISTANCE -> R.string.share_line_error_dialog_message
                        AppConstants.MarkupType.AREA -> R.string.share_area_error_dialog_message
                        AppConstants.MarkupType.TRACK -> R.string.share_track_error_dialog_message
                        else -> R.string.share_markup_error_dialog_message
                    }
                ),
                asStringWrapper(android.R.string.ok)
            )
        }

        /**
         * Same shape as getShareUnavailableDialog, but with the network strings: TRACK, for
         * example, gives share_track_network_dialog_message, and unlisted types get
         * share_markup_network_dialog_message.
         */
        fun getShareUnavailableOfflineDialog(markupType: AppConstants.MarkupType): DisplayDialog {
            return DisplayDialog(
                asStringWrapper(R.string.share_markup_network_dialog_title),
                asStringWrapper(
                    when (markupType) {
                        AppConstants.MarkupType.WAYPOINT -> R.string.share_waypoint_network_dialog_message
                        AppConstants.MarkupType.DISTANCE -> R.string.share_line_network_dialog_message
                        AppConstants.MarkupType.AREA -> R.string.share_area_network_dialog_message
                        AppConstants.MarkupType.TRACK -> R.string.share_track_network_dialog_message
                        else -> R.string.share_markup_network_dialog_message
                    }
                ),
                asStringWrapper(android.R.string.ok)
            )
        }
    }
}
