/*
 * Holds composable content lambdas that are created once, when the object is first used, and then
 * reused. Each one that takes a NavBackStackEntry ignores it. Three lambdas render
 * ActivityDetailsNavigationEmpty, and the others render the weather, reviews and about-ratings
 * screens with no arguments.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.galrotra.activitydetails.aboutratings.ui.ActivityDetailsAboutRatingsScreen
import com.galrotra.galrotra.activitydetails.reviews.ui.ActivityDetailsReviews
import com.galrotra.galrotra.activitydetails.weather.ActivityDetailsWeather

internal object ActivityDetailsRootScreenLambdas {
    internal val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { ActivityDetailsNavigationEmpty() }
    /**
     * Unlike its neighbours, this lambda has no AnimatedContentScope receiver or entry parameter,
     * so it fits plain composable slots.
     */
    internal val lambda2: @Composable () -> Unit = { ActivityDetailsNavigationEmpty() }
    internal val lambda3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { ActivityDetailsNavigationEmpty() }

    /**
     * The receiver and parameter types fit navigation-compose destination content, but nothing
     * from the entry reaches the screen.
     */
    internal val weatherLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActivityDetailsWeather()
    }

    internal val reviewsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActivityDetailsReviews()
    }

    internal val aboutRatingsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActivityDetailsAboutRatingsScreen()
    }
}
