/*
 * Builds the receiver-side navigation host, starting at the "offline-receiver" route, and fills
 * its graph by calling each injected sharing screen in list order.
 */
package com.galrotra.galrotra.sharing.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class SharingReceiverNavHost(private val sharingScreens: List<SharingNavigationComponent>) {
    @Composable
    operator fun invoke(navHostController: NavHostController) {
        NavHost(
            navController = navHostController,
            startDestination = "offline-receiver",
        ) {
            // One of these screens must register "offline-receiver", or the NavHost has no start
            // destination.
            sharingScreens.forEach { screen ->
                screen(this, navHostController)
            }
        }
    }
}
