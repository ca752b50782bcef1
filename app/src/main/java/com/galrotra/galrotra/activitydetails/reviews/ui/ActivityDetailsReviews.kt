/*
 * Shows a trail's user comments in a scrolling, padded column and recomposes whenever the overview
 * view model's state changes. Each pass picks one of three displays from the current state: a
 * spinner, an empty-list message or the comments themselves. The order of the checks decides which
 * one wins when the data and the loading flag disagree.
 */
package com.galrotra.galrotra.activitydetails.reviews.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.activitydetails.overview.ActivityDetailsOverviewViewModel
import com.galrotra.ui.compose.customcomposables.comments.UserComment
import com.galrotra.ui.compose.theme.BrandTheme
import galrotra.hunt.R

/** The trail's reviews: its users' comments, from the overview's data. */
@Composable
fun ActivityDetailsReviews(viewModel: ActivityDetailsOverviewViewModel = hiltViewModel()) {
    // Collects only while the lifecycle is at least STARTED, so the list stops updating in the
    // background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Null when either the online content or its preview is missing.
    val comments = state.onlineContent?.commentsPreview
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Comments already held stay shown during a reload, because the spinner needs both a null
        // list and loading; an empty list while loading reaches the next branch.
        when {
            comments == null && state.isLoading -> CircularProgressIndicator(modifier = Modifier.size(32.dp))
            // Covers both null-and-not-loading and an empty list, such as emptyList() with
            // isLoading true.
            comments.isNullOrEmpty() -> Text(stringResource(R.string.activity_details_reviews_empty), style = BrandTheme.typography.body1)
            else -> comments.forEach { UserComment(it) }
        }
    }
}
