/*
 * Builds the help text from the bundle's three fields, above a close button. One status line is
 * chosen by the offline flag. A permissions line is added only when any permission is missing, and
 * a Bluetooth line only when Bluetooth is off.
 */
package com.galrotra.galrotra.sharing.presentation.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.domain.HelpBundle
import com.galrotra.galrotra.sharing.presentation.composables.SharingPrimaryButtonLarge

/**
 * The offline sharing help: whether the device is offline, and what sharing with nearby devices
 * still needs (the permissions not granted, Bluetooth).
 */
@Composable
fun SharingHelpScreen(helpBundle: HelpBundle, onClose: () -> Unit) {
    Surface {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.sharing_help_title), style = MaterialTheme.typography.titleLarge)
            // Exactly one of these two status lines always shows.
            Text(stringResource(if (helpBundle.isOffline) R.string.sharing_help_offline else R.string.sharing_help_online))
            // Shows one line whatever the number of missing permissions. The permissions
            // themselves are not named.
            if (helpBundle.missingPermissions.isNotEmpty()) Text(stringResource(R.string.sharing_help_missing_permissions))
            if (!helpBundle.bluetoothEnabled) Text(stringResource(R.string.sharing_help_bluetooth_off))
            SharingPrimaryButtonLarge(text = stringResource(R.string.sharing_close), onClick = onClose)
        }
    }
}
