/*
 * Puts one close icon button at the end of a full-width row, 8dp in from each side. The caller
 * decides what a tap does. The icon's description comes from a string resource, so screen readers
 * can announce the button.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

/** The sharing card's header: its action button (closing the card) at the end. */
@Composable
fun CardHeaderContainer(modifier: Modifier = Modifier, onActionButtonClick: () -> Unit) {
    Row(modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onActionButtonClick) {
            Icon(Icons.Default.Close, contentDescription = stringResource(R.string.sharing_close))
        }
    }
}
