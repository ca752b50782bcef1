/*
 * Fills the app's alert dialog with the early-access strings. The affirm button calls the request
 * callback and the dismiss button calls the decline callback. The button labels are passed as
 * resource ids, while the title and body are resolved here.
 */
package com.galrotra.galrotra.sharing.presentation.location

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog

/** Offers early access to location sharing: [onRequest] asks for it, [onDecline] says not now. */
@Composable
fun LocationSharingEarlyAccessScreen(
    onRequest: () -> Unit,
    onDecline: () -> Unit,
) {
    ONXYellowstoneAlertDialog(
        title = stringResource(R.string.location_sharing_early_access_title),
        body = stringResource(R.string.location_sharing_early_access_body),
        onAffirmClick = onRequest,
        affirmButtonText = R.string.location_sharing_early_access_cta,
        onDismissClick = onDecline,
        dismissButtonText = R.string.location_sharing_early_access_not_right_now,
    )
}
