/*
 * Shows a Material3 alert dialog with a title, a message and two buttons. Confirm calls onConfirm,
 * while the dismiss button, an outside tap and a back press all call onDismiss.
 */
package com.galrotra.backcountry.common.ui.custom.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R

/** Offers a member without access to the route builder to try it from here, or not. */
@Composable
fun BackcountryDemoRouteBuilderDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The dialog stays up for as long as it is composed, so each callback must make the caller
    // stop showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.backcountry_demo_route_builder_title)) },
        text = { Text(stringResource(R.string.backcountry_demo_route_builder_message)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.backcountry_demo_route_builder_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.backcountry_demo_route_builder_dismiss)) } },
    )
}
