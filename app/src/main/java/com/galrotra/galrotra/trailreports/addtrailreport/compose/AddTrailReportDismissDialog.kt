package com.galrotra.galrotra.trailreports.addtrailreport.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent

/** Asks what to do with the report being written: the [dialog]'s title, and its two answers as their events. */
@Composable
fun AddTrailReportDismissDialog(dialog: DiscardDialog, onEvent: (AddTrailReportUIEvent) -> Unit) {
    AlertDialog(
        onDismissRequest = { onEvent(dialog.dismissEvent) },
        title = { Text(stringResource(dialog.title)) },
        confirmButton = {
            TextButton(onClick = { onEvent(dialog.confirmEvent) }) { Text(stringResource(dialog.confirmButton)) }
        },
        dismissButton = {
            TextButton(onClick = { onEvent(dialog.dismissEvent) }) { Text(stringResource(dialog.dismissButton)) }
        },
    )
}
