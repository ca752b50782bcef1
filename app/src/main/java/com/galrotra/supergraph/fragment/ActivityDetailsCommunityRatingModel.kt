package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A route's community rating: the average of its ratings and how many there are.
 */
data class ActivityDetailsCommunityRatingModel(
  val ratingValue: Double?,
  val ratingCount: Int?,
) : Fragment.Data {
}
