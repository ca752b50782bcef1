package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutLowAngle

/** Destination content that shows [SkiTourAboutLowAngle]. */
internal val SkiTourDetailsLowAngleDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SkiTourAboutLowAngle()
}
