package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutCes

/** Destination content that shows [SkiTourAboutCes] for the `ces_rating` argument of the back stack entry. */
internal val SkiTourDetailsCesDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val cesRating = backStackEntry.arguments?.getInt("ces_rating")
    SkiTourAboutCes(cesRating = cesRating)
}
