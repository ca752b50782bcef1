package com.galrotra.galrotra.featurequery.comments.ui.state

import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.LocalExpertRatingUiDisplay

/** What the comments screen shows: the loading, error, connectivity and lock flags and the ratings. */
data class CommentsUiState(
    private val isLoading: Boolean = false,
    val hasError: Boolean = false,
    private val isOnline: Boolean = false,
    private val isScreenLocked: Boolean = true,
    val communityRating: CommunityRatingUiDisplay? = null,
    val localExpertRating: LocalExpertRatingUiDisplay? = null,
) {
    fun isLoading() = isLoading

    fun isOnline() = isOnline

    fun isScreenLocked() = isScreenLocked
}
