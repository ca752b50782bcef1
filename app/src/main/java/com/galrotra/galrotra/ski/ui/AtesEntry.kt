/*
 * Renders the ATES destination by passing the ates_rating argument and the content type fixed at
 * construction to the about screen.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutAtes

internal class AtesEntry(private val contentType: SkiTourContentType) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The rating is null only when the entry has no arguments at all; a Bundle without the key
        // yields 0 from getInt.
        SkiTourAboutAtes(
            atesRating = backStackEntry.arguments?.getInt("ates_rating"),
            contentType = contentType,
        )
    }
}
