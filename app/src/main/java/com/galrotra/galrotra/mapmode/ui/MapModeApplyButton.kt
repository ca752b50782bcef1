/*
 * A stateless Compose button labelled with the shared Apply string. A click goes straight to the
 * caller's callback, so whatever applying does is decided entirely by the caller.
 */
package com.galrotra.galrotra.mapmode.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import galrotra.hunt.R

/** The map mode filter's apply button. */
@Composable
fun MapModeApplyButton(modifier: Modifier = Modifier, onAppliedClickedFilters: () -> Unit) {
    Button(onClick = onAppliedClickedFilters, modifier = modifier) {
        Text(text = stringResource(R.string.common_Apply))
    }
}
