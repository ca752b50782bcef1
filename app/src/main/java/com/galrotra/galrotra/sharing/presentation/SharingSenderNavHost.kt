/*
 * Shows the sender's one screen: a title, the number of items in the payload, a button that hands
 * the payload to onShareLink, and a close button. The navigation host holds just the "sender"
 * route. What sharing does next is left to the two callbacks.
 */
package com.galrotra.galrotra.sharing.presentation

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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.composables.SharingPrimaryButtonLarge
import com.galrotra.galrotra.sharing.presentation.composables.SharingSecondaryButtonLarge

/** The sender's screens: what is shared, with a link to it or not at all. */
class SharingSenderNavHost {
    @Composable
    operator fun invoke(
        navHostController: NavHostController,
        payload: SharePayload?,
        onShareLink: (SharePayload) -> Unit,
        onClose: () -> Unit,
    ) {
        NavHost(navController = navHostController, startDestination = "sender") {
            composable("sender") {
                Surface {
                    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(stringResource(R.string.sharing_sender_title), style = MaterialTheme.typography.titleLarge)
                        // With no payload, neither the count nor the share button appears; only
                        // the title and close remain.
                        payload?.let {
                            // The count covers the payload's top-level items, so a folder counts
                            // as one however many markups it holds.
                            Text(stringResource(R.string.sharing_sender_content, it.content.size))
                            SharingPrimaryButtonLarge(text = stringResource(R.string.sharing_sender_share_link)) { onShareLink(it) }
                        }
                        // Close is shown whatever the payload, so the screen can always be left.
                        SharingSecondaryButtonLarge(text = stringResource(R.string.sharing_close), onClick = onClose)
                    }
                }
            }
        }
    }
}
