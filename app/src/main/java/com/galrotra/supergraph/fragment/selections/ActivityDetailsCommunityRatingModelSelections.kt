/*
 * Lists the two fields requested for an aggregate rating: ratingValue as a nullable float and
 * ratingCount as a nullable int. BikeRouteDetailsModelSelections reuses __root under
 * communityQualityRating.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLInt

object ActivityDetailsCommunityRatingModelSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ratingValue",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build()
  )
}
