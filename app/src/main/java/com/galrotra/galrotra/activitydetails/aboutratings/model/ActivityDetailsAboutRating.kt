package com.galrotra.galrotra.activitydetails.aboutratings.model

import androidx.annotation.StringRes

/** The ratings that the about-ratings screen explains, in its order. */
enum class ActivityDetailsAboutRating { OVERALL_QUALITY, SOLITUDE, DIFFICULTY, COMPLEXITY }

/** How a rating's level is drawn: stars for the overall quality, a bar for the others. */
enum class ActivityDetailsAboutRatingDisplay { STARS, BAR }

/** One level of a rating: [count] stars or bar steps and what that level means. */
data class ActivityDetailsAboutRatingState(
    val display: ActivityDetailsAboutRatingDisplay,
    val count: Int,
    @StringRes val message: Int,
    val accessibilityLabel: String,
)

/** The overall quality's two levels, out of five stars. */
enum class ActivityDetailsStarRating(val displayValue: Int, val label: String) {
    LOWER(1, "1 of 5 stars"),
    HIGHER(5, "5 of 5 stars"),
}

/** The bar ratings' three levels, out of three steps. */
enum class ActivityDetailsBarRating(val displayValue: Int, val label: String) {
    LOW(1, "1 of 3"),
    MODERATE(2, "2 of 3"),
    HIGH(3, "3 of 3"),
}
