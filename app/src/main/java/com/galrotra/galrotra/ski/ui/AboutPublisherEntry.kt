/*
 * Renders the about-publisher destination. It reads the publisher_name argument from the
 * back-stack entry and, when present, sends it to the toolbar callback from a keyed effect before
 * showing the publisher screen.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutPublisher
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData

internal class AboutPublisherEntry(private val onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val publisherName = backStackEntry.arguments?.getString("publisher_name")
        if (publisherName != null) {
            // Show the publisher name in the toolbar once per name
            LaunchedEffect(publisherName) {
                onToolbarDataLoaded(SkiTourDetailsToolbarData(title = publisherName))
            }
        }
        // The screen is shown even when the name argument is missing; only the toolbar update is
        // skipped.
        SkiTourAboutPublisher()
    }
}
