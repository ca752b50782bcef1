/*
 * Shows an alert dialog for a location sharing error, or nothing when the error is null. The error
 * becomes a title and message string resource pair under the platform OK button. Confirming only
 * calls the callback, so the dialog stays until the caller passes null.
 */
package com.galrotra.galrotra.sharing.presentation.location

import androidx.compose.runtime.Composable
import com.galrotra.locationsharing.domain.repository.LocationSharingError
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog

@Composable
fun LocationSharingErrorDialog(
    error: LocationSharingError?,
    onConfirm: () -> Unit,
) {
    error ?: return

    // Session ended, removed and plain forbidden share the unavailable message. Max users and
    // already-in-session get their own pairs. Any other error gets the generic message, with the
    // same title as the unavailable case.
    val (titleRes, messageRes) = mapLocationSharingErrorMessage(error)

    ONXYellowstoneAlertDialog(
        title = titleRes,
        text = messageRes,
        confirmButtonText = android.R.string.ok,
        onConfirm = { onConfirm() },
    )
}

// Maps the error to a pair of title and message string resources
private fun mapLocationSharingErrorMessage(error: LocationSharingError): Pair<Int, Int> =
    when (error) {
        is LocationSharingError.SessionEnded,
        is LocationSharingError.RemovedFromSession,
        is LocationSharingError.Forbidden,
        ->
            R.string.location_sharing_sorry_something_went_wrong_with_this_group_ride to
                R.string.location_sharing_session_unavailable_message

        is LocationSharingError.ForbiddenMaxUsersReached ->
            R.string.location_sharing_max_users_title to
                R.string.location_sharing_max_users_message

        is LocationSharingError.ForbiddenExistingSessions,
        is LocationSharingError.ForbiddenAlreadyInSession,
        ->
            R.string.location_sharing_already_in_session_title to
                R.string.location_sharing_already_in_session_message

        else ->
            R.string.location_sharing_sorry_something_went_wrong_with_this_group_ride to
                R.string.location_sharing_error_generic_message
    }
