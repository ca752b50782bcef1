/*
 * Hosts the offline sharing help in a one-screen navigation graph. The help bundle and close
 * callback go straight to that screen.
 */
package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.presentation.help.SharingHelpScreen

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.galrotra.galrotra.sharing.domain.HelpBundle

/** The offline sharing help's screens: what sharing without a connection still lacks. */
class SharingHelpNavHost {
    @Composable
    operator fun invoke(navHostController: NavHostController, helpBundle: HelpBundle, onClose: () -> Unit) {
        // The start destination and the only route share "offline-help"; renaming one without the
        // other leaves the graph with no start screen.
        NavHost(navController = navHostController, startDestination = "offline-help") {
            composable("offline-help") { SharingHelpScreen(helpBundle, onClose) }
        }
    }
}
