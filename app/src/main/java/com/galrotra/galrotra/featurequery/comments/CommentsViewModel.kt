/*
 * Backs a route's comments screen. Route identifiers are resolved once at construction from the
 * overview arguments held by the rich content repository. Those identifiers drive both a paged
 * comment list and a one-shot fetch of rating summaries. Loading, error and rating values sit in a
 * private mutable state, which is combined with the connectivity and subscription flows into one
 * UI state. Reviews load each time the online flow emits true and on explicit retry. An empty
 * identifier list gives an empty pager and an error state, and no request is made.
 */
package com.galrotra.galrotra.featurequery.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.comments.data.repo.CommentsRepository
import com.galrotra.galrotra.featurequery.comments.ui.state.CommentsUiState
import com.galrotra.galrotra.featurequery.comments.util.getCommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.comments.util.getLocalExpertRatingUiDisplay
import com.galrotra.galrotra.featurequery.comments.util.toUserCommentData
import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.LocalExpertRatingUiDisplay
import com.galrotra.galrotra.featurequery.richcontent.getFeature
import com.galrotra.galrotra.featurequery.richcontent.getIdentifiers
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.getRichContentItem
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CommentsViewModel(
    private val commentsRepository: CommentsRepository,
    private val connectivityUtils: ConnectivityUtils,
    richContentRepository: RichContentRepository,
    viewerRepository: ViewerRepository,
) : ViewModel() {
    /**
     * Fixed at init. An empty list means no identifiers could be resolved, and both the pager
     * setup and loadReviews check for it.
     */
    private val routeIdentifiers: List<String>
    val pagerState: Flow<PagingData<UserCommentData>>
    /**
     * Holds only what loadReviews produces. Connectivity and lock status come from other flows and
     * are merged into state.
     */
    private val internalState = MutableStateFlow(InternalState())
    val state: StateFlow<CommentsUiState>

    init {
        // Read once as a snapshot, so later changes to these arguments never reach
        // routeIdentifiers.
        val args = richContentRepository.overviewFragmentArgs.value
        // Prefer the identifiers of a feature with rich content, else fall back to the source's identifiers
        routeIdentifiers = args?.let {
            with(it) {
                getFeature(featureQuerySource = featureQuerySource, features = features)
                    ?.takeIf { it.getRichContentItem() != null }
                    ?.identifiers ?: featureQuerySource.getIdentifiers()
            }
        } ?: emptyList()
        pagerState = if (routeIdentifiers.isNotEmpty()) {
            // cachedIn keeps loaded pages in the view model scope, so a UI that collects again
            // reuses them instead of restarting paging.
            commentsRepository.getCommentsForRoute(routeIdentifiers)
                .flow
                .map { pagingData -> pagingData.map { edge -> edge.toUserCommentData() } }
                .cachedIn(viewModelScope)
        } else {
            Timber.e("Identifiers not found")
            // No comments are paged here. loadReviews sets hasError whenever it runs with the
            // empty list.
            emptyFlow()
        }

        // A missing or basic subscription locks the screen
        state = combine(
            internalState, connectivityUtils.onlineFlow, viewerRepository.subscriptionFlow
        ) { internalState, isOnline, subscription ->
            buildCommentsUiState(
                internalState = internalState,
                isOnline = isOnline,
                isScreenLocked = subscription?.isBasic != false
            )
        }.stateIn(
            viewModelScope, SharingStarted.forViewModel,
            buildCommentsUiState(
                internalState = internalState.value,
                isOnline = connectivityUtils.online,
                isScreenLocked = viewerRepository.subscription?.isBasic != false
            )
        )

        viewModelScope.launch {
            // A new emission cancels any load still running from the previous one, so repeated
            // online values never run two fetches from this collector.
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                if (isOnline) {
                    loadReviews()
                }
            }
        }
    }

    /**
     * Runs alongside the connectivity-driven load rather than replacing it, and both write to the
     * same internal state.
     */
    fun retryLoadingReviews() {
        viewModelScope.launch {
            loadReviews()
        }
    }

    private suspend fun loadReviews() {
        if (routeIdentifiers.isEmpty()) {
            internalState.update { it.copy(hasError = true) }
            return
        }
        // Clearing hasError lets a retry leave the error state. Ratings from an earlier success
        // are kept until replaced.
        internalState.update { it.copy(isLoading = true, hasError = false) }
        // firstOrNull waits for the first emission only. A Loading emitted first, or a flow that
        // completes empty (null), ends up in the error branch below.
        when (val reviewDataResponse = commentsRepository.getRouteReviewData(routeIdentifiers).firstOrNull()) {
            is Success<RouteReviewDataByIdentifiersQuery.Node?> -> {
                val communityRating = reviewDataResponse.value.getCommunityRatingUiDisplay()
                val localExpertRating = reviewDataResponse.value.getLocalExpertRatingUiDisplay()
                internalState.update {
                    it.copy(
                        isLoading = false,
                        communityRating = communityRating,
                        localExpertRating = localExpertRating
                    )
                }
            }

            is Loading, is Failure, null -> {
                internalState.update { it.copy(isLoading = false, hasError = true) }
            }
        }
    }

    /**
     * Shared by the combine lambda and the stateIn initial value, so both map the same inputs to
     * the same UI state.
     */
    private fun buildCommentsUiState(
        internalState: InternalState,
        isOnline: Boolean,
        isScreenLocked: Boolean
    ) = CommentsUiState(
        isLoading = internalState.isLoading,
        hasError = internalState.hasError,
        isOnline = isOnline,
        isScreenLocked = isScreenLocked,
        communityRating = internalState.communityRating,
        localExpertRating = internalState.localExpertRating
    )

    /**
     * Both ratings stay null until a successful load. isLoading and hasError are separate flags
     * that only loadReviews changes.
     */
    private data class InternalState(
        val isLoading: Boolean = false,
        val hasError: Boolean = false,
        val communityRating: CommunityRatingUiDisplay? = null,
        val localExpertRating: LocalExpertRatingUiDisplay? = null,
    )
}
