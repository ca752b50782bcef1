/*
 * Shows a route's ratings as up to two label, stars and value rows. A row appears only for each
 * rating the model holds, so an empty model draws an empty column. The community row's value is a
 * formatted string built from the average and the count. The expert row's value is the average
 * alone, to one decimal place.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.StarRating
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A route's ratings: the community's stars with their average and count, and the local expert's stars. */
@Composable
fun OverviewRatings(model: OverviewRatingsUiDisplay, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        // With no community rating, this row is left out entirely rather than shown with zero
        // stars.
        model.communityRating?.let { community ->
            RatingRow(
                label = stringResource(R.string.comments_community_rating),
                rating = community.averageRating,
                value = stringResource(R.string.comments_rating_count, community.averageRating, community.ratingCount),
            )
        }
        // The value is rounded to one decimal, so 4.25 shows as "4.3" (with HALF_UP rounding in
        // the default locale) beside stars drawn from the full value.
        model.localExpertRating?.let { expert ->
            RatingRow(
                label = stringResource(R.string.comments_local_expert_rating),
                rating = expert.averageRating,
                value = "%.1f".format(expert.averageRating),
            )
        }
    }
}

/**
 * Lays out one rating as its label, then the stars, then the value text, spaced evenly.
 */
@Composable
private fun RatingRow(label: String, rating: Double, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        Text(label, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textSecondary)
        // StarRating takes a Float, so the Double rating is narrowed here.
        StarRating(rating = rating.toFloat())
        Text(value, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textPrimary)
    }
}
