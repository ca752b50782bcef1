package com.galrotra.galrotra.featurequery.overview.compose

/** A route's community rating: its average and how many rated it. */
data class CommunityRatingUiDisplay(val averageRating: Double, val ratingCount: Int)

/** The local expert's rating of a route. */
data class LocalExpertRatingUiDisplay(val averageRating: Double)

/** The ratings an overview shows; either may be missing. */
data class OverviewRatingsUiDisplay(
    val communityRating: CommunityRatingUiDisplay? = null,
    val localExpertRating: LocalExpertRatingUiDisplay? = null,
)

/** The local expert's sub-ratings. */
enum class OverviewSubRatingType { SOLITUDE, DIFFICULTY, COMPLEXITY }

/** One of the local expert's sub-ratings; null when not rated. */
data class OverviewSubRatingDisplay(val rating: Int?, val type: OverviewSubRatingType)

/** A local expert pick's ratings and its sub-ratings. */
data class OverviewLocalExpertDisplay(
    val ratingsUi: OverviewRatingsUiDisplay,
    val solitudeUi: OverviewSubRatingDisplay,
    val difficultyUi: OverviewSubRatingDisplay,
    val complexityUi: OverviewSubRatingDisplay,
)
