/*
 * Renders a comments tab. It gets a Hilt view model and reads two inputs from it: a paged stream
 * of comment rows, collected as LazyPagingItems, and a UI state collected with lifecycle
 * awareness. When the state reports online, CommentsMainContent builds one LazyColumn; otherwise
 * an error call-to-action replaces the whole list. Inside the list, the header section follows the
 * view model state, while the rows, empty tile, refresh skeleton and list error follow the Paging
 * load states. A locked state adds a banner on top and blurs both the ratings and every row
 * through ONXBlurredFeature.
 */
package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.galrotra.featurequery.comments.CommentsViewModel
import com.galrotra.galrotra.featurequery.comments.ui.state.CommentsUiState
import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.LocalExpertRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatings
import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatingsUiDisplay
import com.galrotra.ui.compose.customcomposables.comments.UserComment
import com.galrotra.ui.compose.customcomposables.comments.UserCommentPlaceholder
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import com.galrotra.ui.compose.utils.ONXBlurredFeature
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun CommentsScreen() {
    val model = hiltViewModel<CommentsViewModel>()

    val pagedComments = model.pagerState.collectAsLazyPagingItems()
    val state by model.state.collectAsStateWithLifecycle()

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // When offline, no ratings or comment rows are drawn at all, only the error
        // call-to-action.
        if (state.isOnline()) {
            CommentsMainContent(
                state = state,
                pagedComments = pagedComments,
                retryLoadingReviews = model::retryLoadingReviews
            )
        } else {
            BackcountryErrorCta(true, onRetry = {})
        }
    }
}

@Composable
private fun CommentsMainContent(
    state: CommentsUiState,
    pagedComments: LazyPagingItems<UserCommentData>,
    retryLoadingReviews: () -> Unit
) {
    val isRefresh = pagedComments.loadState.refresh == LoadState.Loading
    val isLoading = state.isLoading()
    // In Paging, hasError is true if refresh, prepend or append is in Error, so a failed append
    // after rows have loaded also sets it.
    val paginatedListHasError = pagedComments.loadState.hasError
    val backcountryHasError = state.hasError
    // The item count is also zero while the first page is still loading, which is why the empty
    // tile below also checks isRefresh.
    val paginatedListIsEmpty = pagedComments.itemCount == 0
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = YellowstoneTheme.spacing.spacing200)
    ) {
        // The banner is an extra item placed before everything else. The content below still
        // renders, only blurred.
        if (state.isScreenLocked()) {
            item {
                LockedCommentsScreen()
            }
        }
        // The header slot shows at most one item, in this priority: skeleton, then ratings, then
        // error. A state with both an error and a rating therefore shows the rating.
        if (isLoading) {
            item {
                CommentsSkeleton()
            }
        } else if (state.communityRating != null) {
            item {
                ONXBlurredFeature(
                    isBlurred = state.isScreenLocked(),
                    imageContent = { Spacer(modifier = Modifier.fillMaxWidth().height(200.dp)) }
                ) { blurredModifier ->
                    CommentsRatingsDisplay(
                        communityRating = state.communityRating,
                        localExpertRating = state.localExpertRating,
                        modifier = blurredModifier
                    )
                }
                Spacer(
                    modifier = Modifier.size(
                        YellowstoneTheme.spacing.spacing200
                    )
                )
            }
        } else if (backcountryHasError) {
            item {
                // The error item in the footer section below requires that backcountryHasError is
                // false. So this retry also retries the pager whenever the list failed. The extra
                // padding applies only when the list failed with no rows.
                BackcountryErrorCta(false, modifier = Modifier.padding(vertical = if (paginatedListHasError && paginatedListIsEmpty) YellowstoneTheme.spacing.spacing300 else 0.dp), onRetry = {
                    retryLoadingReviews()
                    if (paginatedListHasError) {
                        pagedComments.retry()
                    }
                })
            }
        }

        // Example: the refresh finished with zero items and no error, so the tile shows. While
        // refreshing or after an error, it is hidden.
        if (!isRefresh && !paginatedListHasError && paginatedListIsEmpty) {
            item {
                NoCommentsTile()
            }
        }
        // Reading pagedComments[idx] also lets the pager fetch pages near that index. A null entry
        // means the slot has not been loaded yet.
        items(count = pagedComments.itemCount) { idx ->
            ONXBlurredFeature(isBlurred = state.isScreenLocked(), imageContent = { BackcountryCommentPlaceholder() }) { blurredModifier ->
                val item = pagedComments[idx]
                if (item == null) {
                    UserCommentPlaceholder(modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200))
                } else {
                    UserComment(
                        userCommentData = item,
                        modifier = Modifier
                            .padding(
                                horizontal = YellowstoneTheme.spacing.spacing200,
                            )
                            .then(blurredModifier)
                    )
                }
            }
            // There is no gap after the last row. For example, with three rows, spacers follow
            // indices 0 and 1 only.
            if (idx < pagedComments.itemCount - 1) {
                // add space between comments
                Spacer(
                    modifier = Modifier.size(
                        YellowstoneTheme.spacing.spacing100
                    )
                )
            }
        }
        // The refresh skeleton is skipped while the header skeleton is showing, so the two never
        // appear together.
        if (!isLoading && isRefresh) {
            item {
                LoadingCommentsSkeleton()
            }
        } else if (!backcountryHasError && paginatedListHasError) {
            item {
                // With no rows above, the divider separates the error from the header.
                if (paginatedListIsEmpty) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                        color = YellowstoneTheme.colors.dividerBase
                    )
                }
                BackcountryErrorCta(
                    false,
                    modifier = Modifier.padding(vertical = if (paginatedListIsEmpty) YellowstoneTheme.spacing.spacing300 else 0.dp),
                    onRetry = pagedComments::retry
                )
            }
        }
    }
}

@Composable
private fun CommentsRatingsDisplay(
    communityRating: CommunityRatingUiDisplay? = null,
    localExpertRating: LocalExpertRatingUiDisplay? = null,
    modifier: Modifier = Modifier
) {
    // Either rating may be null. Both are passed unchanged into the OverviewRatings display model.
    OverviewRatings(model = OverviewRatingsUiDisplay(communityRating, localExpertRating), modifier = modifier)
}
