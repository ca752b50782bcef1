/*
 * Lists the sharing alert dialogs, each as a set of string resource IDs for its title, description
 * and confirm button. Optional IDs cover an extra description resource and a dismiss button.
 * Callers pick an entry and resolve the IDs themselves.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * descriptionArgument and dismissButton default to null, so code reading them must handle entries
 * that leave them out.
 */
enum class SharingAlertConfig(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val descriptionArgument: Int? = null,
    @StringRes val confirmButton: Int,
    @StringRes val dismissButton: Int? = null
) {

    ADD_NAME_SENDER(
        title = R.string.share_alert_title_missing_name,
        description = R.string.share_alert_description_sender_missing_name,
        confirmButton = R.string.share_alert_confirm,
        dismissButton = R.string.share_alert_dismiss,
    ),

    /**
     * This entry matches ADD_NAME_SENDER except for its receiver-specific description.
     */
    ADD_NAME_RECEIVER(
        title = R.string.share_alert_title_missing_name,
        description = R.string.share_alert_description_receiver_missing_name,
        confirmButton = R.string.share_alert_confirm,
        dismissButton = R.string.share_alert_dismiss,
    ),

    /**
     * This is the only entry with a descriptionArgument (the app name resource) and the only one
     * without a dismissButton.
     */
    GO_TO_NEARBY_SETTINGS(
        title = R.string.share_alert_title_nearby_permission_cta,
        description = R.string.share_alert_description_nearby_permission_cta,
        descriptionArgument = R.string.app_name,
        confirmButton = R.string.share_alert_confirm_nearby_permission_cta,
    )
}
