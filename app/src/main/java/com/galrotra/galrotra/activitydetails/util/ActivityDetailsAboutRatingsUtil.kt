/*
 * Extension properties supply each ActivityDetailsAboutRating with its title and description
 * string resources and its list of rating rows. Each property is an exhaustive when over the enum,
 * so a new rating will not compile until all three properties cover it. OVERALL_QUALITY gets two
 * star rows, and the other three ratings each get three bar rows. Each row takes its count and
 * accessibility label from the same star or bar rating entry, so the two always agree. Only the
 * message resource differs between ratings that share a scale.
 */
package com.galrotra.galrotra.activitydetails.util

import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.aboutratings.model.ActivityDetailsAboutRating
import com.galrotra.galrotra.activitydetails.aboutratings.model.ActivityDetailsAboutRatingDisplay
import com.galrotra.galrotra.activitydetails.aboutratings.model.ActivityDetailsAboutRatingState
import com.galrotra.galrotra.activitydetails.aboutratings.model.ActivityDetailsBarRating
import com.galrotra.galrotra.activitydetails.aboutratings.model.ActivityDetailsStarRating

/**
 * The value is a string resource id typed as a plain Int, so callers must resolve it through a
 * string lookup rather than show the number.
 */
val ActivityDetailsAboutRating.title:Int
    get() = when (this) {
        ActivityDetailsAboutRating.OVERALL_QUALITY -> R.string.activity_details_about_overall_quality_title
        ActivityDetailsAboutRating.SOLITUDE -> R.string.activity_details_about_solitude_title
        ActivityDetailsAboutRating.DIFFICULTY -> R.string.activity_details_about_difficulty_title
        ActivityDetailsAboutRating.COMPLEXITY -> R.string.activity_details_about_complexity_title
    }

/**
 * Each rating maps to its own _message resource, which is separate from the title resource above.
 */
val ActivityDetailsAboutRating.description:Int
    get() = when (this) {
        ActivityDetailsAboutRating.OVERALL_QUALITY -> R.string.activity_details_about_overall_quality_message
        ActivityDetailsAboutRating.SOLITUDE -> R.string.activity_details_about_solitude_message
        ActivityDetailsAboutRating.DIFFICULTY -> R.string.activity_details_about_difficulty_message
        ActivityDetailsAboutRating.COMPLEXITY -> R.string.activity_details_about_complexity_message
    }

/**
 * This getter has no backing field, so every read builds a new list and new state objects rather
 * than returning a cached one.
 */
val ActivityDetailsAboutRating.ratings: List<ActivityDetailsAboutRatingState>
    get() = when (this) {
        // This is the only rating displayed as STARS, and it has two rows in the order LOWER then
        // HIGHER.
        ActivityDetailsAboutRating.OVERALL_QUALITY -> listOf(
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.STARS,
                count = ActivityDetailsStarRating.LOWER.displayValue,
                message = R.string.activity_details_about_overall_quality_lower,
                accessibilityLabel = ActivityDetailsStarRating.LOWER.label
            ),
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.STARS,
                count = ActivityDetailsStarRating.HIGHER.displayValue,
                message = R.string.activity_details_about_overall_quality_higher,
                accessibilityLabel = ActivityDetailsStarRating.HIGHER.label
            )
        )
        // This branch has three BAR rows ordered LOW, MODERATE, HIGH. The count and the label of
        // each row both come from one ActivityDetailsBarRating entry.
        ActivityDetailsAboutRating.SOLITUDE -> listOf(
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.LOW.displayValue,
                message = R.string.activity_details_about_solitude_low,
                accessibilityLabel = ActivityDetailsBarRating.LOW.label
            ),
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.MODERATE.displayValue,
                message = R.string.activity_details_about_solitude_moderate,
                accessibilityLabel = ActivityDetailsBarRating.MODERATE.label
            ),
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.HIGH.displayValue,
                message = R.string.activity_details_about_solitude_high,
                accessibilityLabel = ActivityDetailsBarRating.HIGH.label
            )
        )
        // DIFFICULTY has the same bar shape and row order as SOLITUDE and differs only in its
        // difficulty_* messages.
        ActivityDetailsAboutRating.DIFFICULTY -> listOf(
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.LOW.displayValue,
                message = R.string.activity_details_about_difficulty_low,
                accessibilityLabel = ActivityDetailsBarRating.LOW.label
            ),
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.MODERATE.displayValue,
                message = R.string.activity_details_about_difficulty_moderate,
                accessibilityLabel = ActivityDetailsBarRating.MODERATE.label
            ),
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.HIGH.displayValue,
                message = R.string.activity_details_about_difficulty_high,
                accessibilityLabel = ActivityDetailsBarRating.HIGH.label
            )
        )
        // COMPLEXITY repeats the three-row bar layout with complexity_* messages. It is the last
        // branch, and the when has no else.
        ActivityDetailsAboutRating.COMPLEXITY -> listOf(
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.LOW.displayValue,
                message = R.string.activity_details_about_complexity_low,
                accessibilityLabel = ActivityDetailsBarRating.LOW.label
            ),
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.MODERATE.displayValue,
                message = R.string.activity_details_about_complexity_moderate,
                accessibilityLabel = ActivityDetailsBarRating.MODERATE.label
            ),
            ActivityDetailsAboutRatingState(
                display = ActivityDetailsAboutRatingDisplay.BAR,
                count = ActivityDetailsBarRating.HIGH.displayValue,
                message = R.string.activity_details_about_complexity_high,
                accessibilityLabel = ActivityDetailsBarRating.HIGH.label
            )
        )
    }
