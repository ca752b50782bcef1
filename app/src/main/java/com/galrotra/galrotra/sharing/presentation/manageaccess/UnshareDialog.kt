/*
 * Builds the unshare confirmation dialog from ManageAccessState. The title names the user when
 * exactly one is selected and otherwise uses the all-users wording. The message names the kind of
 * item being shared.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun UnshareDialog(
    state: ManageAccessState,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // A missing name becomes an empty string, so the title format still gets its argument.
    val shareEntityName = state.shareEntityName ?: ""
    // A given label is lowercased to fit mid-sentence, while the fallback content label is used as
    // it is.
    val shareEntityLabel =
        (state.shareEntityLabel?.let { stringResource(it).lowercase() }
            ?: stringResource(R.string.content_label))
    // Only a selection of exactly one picks the per-user title, so zero or two or more selected
    // users both get the all-users title.
    val title = if (state.selectedUsers.size == 1) {
        // A blank display name falls back to the lowercased no-name string.
        val userName = state.selectedUsers.first().displayName.ifBlank { stringResource(R.string.share_item_no_name).lowercase() }
        stringResource(
            R.string.unshare_dialog_title,
            userName,
            shareEntityName
        )
    } else {
        stringResource(R.string.unshare_with_all_dialog_title, shareEntityName)
    }

    ONXYellowstoneAlertDialog(
        title = title,
        titleColor = YellowstoneTheme.colors.textPrimary,
        message = stringResource(
            R.string.unshare_dialog_message,
            shareEntityLabel
        ),
        messageColor = YellowstoneTheme.colors.textPrimary,
        confirmButtonText = R.string.common_Remove,
        confirmButtonColor = YellowstoneTheme.colors.textPrimary,
        dismissButtonText = R.string.common_cancel,
        dismissButtonColor = YellowstoneTheme.colors.alertError,
        onConfirm = { onConfirm() },
        onDismiss = { onDismiss() }
    )
}
