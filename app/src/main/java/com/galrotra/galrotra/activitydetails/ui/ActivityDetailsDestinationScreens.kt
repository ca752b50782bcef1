/*
 * Each destination calls its screen with no arguments, so every screen resolves its own
 * dependencies.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.activitydetails.aboutratings.ui.ActivityDetailsAboutRatingsScreen
import com.galrotra.galrotra.activitydetails.attribution.ui.ActivityDetailsAttribution
import com.galrotra.galrotra.activitydetails.reviews.ui.ActivityDetailsReviews
import com.galrotra.galrotra.activitydetails.trailreports.ui.ActivityDetailsTrailReports
import com.galrotra.galrotra.activitydetails.weather.ActivityDetailsWeather

// The card's nav host destinations, each on the card's screen for it.

@Composable
internal fun ActivityDetailsForPublisher() = ActivityDetailsAttribution()

/**
 * The local expert destination opens the about-ratings screen.
 */
@Composable
internal fun ActivityDetailsForLocalExpert() = ActivityDetailsAboutRatingsScreen()

@Composable
internal fun ActivityDetailsForTrailReports() = ActivityDetailsTrailReports()

@Composable
internal fun ActivityDetailsForWeather() = ActivityDetailsWeather()

/**
 * No view model is passed, so the reviews screen takes one from its hiltViewModel() default.
 */
@Composable
internal fun ActivityDetailsForComments() = ActivityDetailsReviews()
