/*
 * Contract for a sharing screen that registers itself into a navigation graph builder, given the
 * host controller.
 */
package com.galrotra.galrotra.sharing.presentation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

interface SharingNavigationComponent {
    operator fun invoke(
        navGraphBuilder: NavGraphBuilder,
        navHostController: NavHostController,
    )
}
