/*
 * Draws a row of star icons for a nullable rating, inside a theme whose colors come from the
 * application object. A null rating yields maxStars outline stars and no spoken description.
 * Otherwise adjustRating clamps the rating and rounds it to quarters. The result is split into
 * whole filled stars, at most one partial star and the remaining background-tinted stars. The row
 * then gets one accessibility description built from the adjusted value.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.ui.R
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.truncate

/**
 * The default colors are read before the inner YellowstoneTheme wrapper below is entered, so they
 * come from the caller's theme, not from currentVerticalColors.
 */
@Composable
fun StarRating(
    rating: Float?,
    modifier: Modifier = Modifier,
    maxStars: Int = 5,
    starFillColor: Color = YellowstoneTheme.colors.brandPrimary,
    starBackgroundColor: Color = YellowstoneTheme.colors.surfaceSecondary,
) {
    val fullStarDrawable = R.drawable.ic_rating_star_solid
    val emptyStarDrawable = R.drawable.ic_rating_star_empty

    // With a null rating every star uses the outline drawable, and the row gets no semantics
    // description, unlike the rated path.
    if (rating == null) {
        // The cast throws ClassCastException if the Application object is not a
        // YellowstoneApplication.
        YellowstoneTheme(
            colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = modifier,
            ) {
                repeat(maxStars) {
                    Icon(
                        painter = painterResource(id = emptyStarDrawable),
                        contentDescription = null, // Stars are decorative
                        modifier = Modifier.size(starIconSize),
                        tint = starBackgroundColor,
                    )
                }
            }
        }
        // Returning here keeps a null rating away from adjustRating, which takes a non-null Float.
        return
    }

    // Example: rating 3.6 with 5 stars stays 3.6 after clamping, scales to 14.4, rounds to 14 and
    // returns 3.5.
    val adjustedRating = adjustRating(rating, maxStars.toFloat())
    val wholeStars = truncate(adjustedRating).toInt()
    // Continuing the example: wholeStars is 3 and partialStarFraction is 0.5.
    val partialStarFraction = (adjustedRating - wholeStars)
    val partialStarDrawable =
        when (partialStarFraction) {
            0.25f -> R.drawable.ic_rating_star_one_quarter
            0.5f -> R.drawable.ic_rating_star_half
            0.75f -> R.drawable.ic_rating_star_three_quarters
            else -> null
        }
    // ceil adds 1 only when a partial star is drawn, so the three groups sum to maxStars: 5 - 3 -
    // 1 = 1 empty star.
    val emptyStars = maxStars - wholeStars - kotlin.math.ceil(partialStarFraction).toInt()

    // The description reports the rounded value, such as 3.5, not the raw input.
    val starRatingContentDescription = stringResource(
        id = R.string.star_rating_description,
        adjustedRating,
        maxStars,
    )
    YellowstoneTheme(
        colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = modifier.semantics { contentDescription = starRatingContentDescription },
        ) {
            // Draw full stars
            repeat(wholeStars) {
                Icon(
                    painter = painterResource(id = fullStarDrawable),
                    contentDescription = null, // Stars are decorative
                    modifier = Modifier.size(starIconSize),
                    tint = starFillColor,
                )
            }

            // Draw partial star if needed
            if (partialStarDrawable != null) {
                // The two icons stack in the Box: a background-tinted full star, then the partial
                // shape tinted with the fill color drawn on top.
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // Empty background
                    Icon(
                        painter = painterResource(id = fullStarDrawable),
                        contentDescription = null,
                        modifier = Modifier.size(starIconSize),
                        tint = starBackgroundColor,
                    )
                    // Partial fill
                    Icon(
                        painter = painterResource(id = partialStarDrawable),
                        contentDescription = null,
                        modifier = Modifier.size(starIconSize),
                        tint = starFillColor,
                    )
                }
            }

            // Draw empty stars
            repeat(emptyStars) {
                // Remaining stars use the solid drawable tinted with the background color, not the
                // outline drawable used for a null rating.
                Icon(
                    painter = painterResource(id = fullStarDrawable),
                    contentDescription = null,
                    modifier = Modifier.size(starIconSize),
                    tint = starBackgroundColor,
                )
            }
        }
    }
}

// Clamps the rating to [0, maxStars] and rounds it to the nearest quarter star.
private fun adjustRating(rating: Float, maxStars: Float): Float {
    val clamped = min(max(0f, rating), maxStars)
    val scaled = clamped * 4
    // kotlin.math.round sends ties to the even integer, so 0.625 scales to 2.5 and rounds to 2,
    // giving 0.5.
    val rounded = round(scaled)
    return rounded / 4f
}

/**
 * All icons on both paths share this size, so partial and full stars overlap exactly.
 */
private val starIconSize: Dp = 20.dp
