/*
 * Builds the land areas navigation graph on the given controller. It picks the start destination
 * from an optional entry point, then lets each supplied component register its destinations.
 */
package com.galrotra.galrotra.landareas

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class LandAreasNavHost(
    private val landAreasScreens: List<LandAreasNavigationComponent>
) {
    @Composable
    operator fun invoke(
        navHostController: NavHostController,
        entryPoint: String?,
    ) {
        // "create-edit" starts at creation. Any other string containing "land-area-details" is
        // used verbatim as the start route. Null or anything else falls back to the list.
        val startingPoint = when {
            entryPoint == "create-edit" -> "land-areas-creation"
            entryPoint != null && entryPoint.contains("land-area-details") -> entryPoint
            else -> "land-areas-list"
        }

        NavHost(
            navController = navHostController,
            startDestination = startingPoint,
            modifier = Modifier.fillMaxSize(),
            route = "land-areas-nav-host"
        ) {
            // Components register in list order.
            landAreasScreens.forEach { component -> component(navHostController) }
        }
    }

    companion object
}
