/*
 * Gathers the data for an activity's online overview into one immutable value: its id, location,
 * favorite flag, promotions, attribution, summary, ratings, expert and condition tiles, tags,
 * access notes, photos, comments, elevation profile and nearby routes.
 */
package com.galrotra.galrotra.activitydetails.overview.state

import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState
import com.galrotra.galrotra.featurequery.overview.compose.OverviewLocalExpertDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatingsUiDisplay
import com.galrotra.ui.compose.customcomposables.BCPhoto
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import kotlinx.collections.immutable.ImmutableList

/**
 * Being a data class, equal fields give equal instances and copy() replaces single fields, while
 * ImmutableList keeps list contents from changing after construction.
 */
data class ActivityDetailsOverviewOnlineContent(
    val id: String,
    val isFavorited: Boolean?,
    val location: ONXPoint?,
    val promotions: ImmutableList<ActivityDetailsPromotion>,
    val attributorIcon: ComposeImage,
    val attributorName: String,
    val summary: String,
    val localExpertData: OverviewLocalExpertDisplay?,
    val latestConditionData: TrailReportTileState,
    val ratingsData: OverviewRatingsUiDisplay,
    val featureTags: ImmutableList<String>,
    val accessIssues: String?,
    val photos: ImmutableList<BCPhoto>,
    val commentsPreview: ImmutableList<UserCommentData>,
    val elevationProfile: ElevationProfile?,
    val nearbyRoutes: ImmutableList<NearbyActivityDetailsRoutePreviewData>,
)
