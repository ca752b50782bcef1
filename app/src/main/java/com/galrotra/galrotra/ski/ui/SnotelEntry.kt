/*
 * Renders the SNOTEL destination by passing the toolbar and favoriting callbacks from the
 * constructor to the screen, which loads and reports that data itself. The animation scope and
 * back-stack entry are not read.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.snotel.SkiTourSnotelScreen

/**
 * The favoriting callback's parameter is nullable, so the screen may report null instead of
 * favoriting data.
 */
internal class SnotelEntry(
    private val onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    private val onFavoritingDataLoaded: (SkiTourDetailsFavoritingData?) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        SkiTourSnotelScreen(
            onToolbarDataLoaded = onToolbarDataLoaded,
            onFavoritingDataLoaded = onFavoritingDataLoaded,
        )
    }
}
