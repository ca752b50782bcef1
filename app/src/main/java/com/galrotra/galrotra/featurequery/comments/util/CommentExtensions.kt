package com.galrotra.galrotra.featurequery.comments.util

import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.LocalExpertRatingUiDisplay
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.fragment.CommentConnection
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A comment of the supergraph as the comment lists show it, dated "Mar 15, 2024". */
fun CommentConnection.Edge.toUserCommentData() = UserCommentData(
    username = node.author?.username,
    profilePicUrl = node.author?.avatarUrl,
    date = node.createdAt?.let { created ->
        runCatching { OffsetDateTime.parse(created).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)) }.getOrDefault(created)
    },
    commentText = node.text,
)

/** The route's community rating; missing data shows as 0.0 from 0 ratings. */
fun RouteReviewDataByIdentifiersQuery.Node?.getCommunityRatingUiDisplay() = CommunityRatingUiDisplay(
    averageRating = this?.communityQualityRating?.ratingValue ?: 0.0,
    ratingCount = this?.communityQualityRating?.ratingCount ?: 0,
)

/** The local expert's rating, only for a route promoted as LOCAL_EXPERT_PRIMARY. */
fun RouteReviewDataByIdentifiersQuery.Node?.getLocalExpertRatingUiDisplay() =
    LocalExpertRatingUiDisplay(averageRating = this?.localExpertQualityRating ?: 0.0)
        .takeIf { this?.promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true }
