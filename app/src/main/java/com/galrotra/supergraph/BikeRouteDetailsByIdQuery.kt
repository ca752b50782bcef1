/*
 * Fetches bike routes chosen by a filter, each with the full BikeRouteDetailsModel fragment, whose
 * nearby-route list is narrowed by a second filter. Both variables are Optional, so an instance
 * can be built with neither. The identity methods return companion constants. serializeVariables
 * sends the instance's variables through the variables adapter, and the response adapter builds
 * Data, which holds a list of routes that each wrap the fragment model.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRouteDetailsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRouteDetailsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.selections.BikeRouteDetailsByIdQuerySelections
import com.galrotra.supergraph.type.BikeRouteFilter
import com.galrotra.supergraph.type.RouteFilter

/**
 * The bike routes that [filter] finds, with their details; their nearby routes narrowed by [bikeNumberOfNearbyRoutesFilter].
 */
data class BikeRouteDetailsByIdQuery(
  val filter: Optional<BikeRouteFilter?> = Optional.Absent,
  val bikeNumberOfNearbyRoutesFilter: Optional<RouteFilter?> = Optional.Absent,
) : Query<BikeRouteDetailsByIdQuery.Data> {
  /**
   * Every instance returns the same OPERATION_ID whatever its variables; only the serialized
   * variables tell two requests apart.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The instance carries both variables, even though bikeNumberOfNearbyRoutesFilter appears only
    // inside the BikeRouteDetailsModel fragment, on nearbyRoutesConnection. The operation has to
    // declare a variable for any fragment it spreads to use it.
    BikeRouteDetailsByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BikeRouteDetailsByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(BikeRouteDetailsByIdQuerySelections.__root).build()

  /**
   * bikeRoutes is a non-null list here. The model has no null case, so "no matching routes" can
   * only show up as an empty list.
   */
  data class Data(
    val bikeRoutes: List<BikeRoute>,
  ) : Query.Data

  /**
   * Each route keeps __typename next to the BikeRouteDetailsModel fragment model. That model holds
   * every field the fragment selects, including its nested comment, rating, nearby-route, photo,
   * publisher and report fragments.
   */
  data class BikeRoute(
    val __typename: String,
    val bikeRouteDetailsModel: BikeRouteDetailsModel,
  )

  companion object {
    const val OPERATION_ID: String = "58b5ec8e4b5802c8aa70cd629845be707bb834661a461702ddbfbdf69fc67f35"

    /**
     * After the query itself, the text defines each fragment reached directly or through
     * BikeRouteDetailsModel and RouteDetailsPreviewModel. Changing a selection in this text
     * changes what the fragment models can hold.
     */
    val OPERATION_DOCUMENT: String = "query bikeRouteDetailsById(\$filter: BikeRouteFilter, \$bikeNumberOfNearbyRoutesFilter: RouteFilter) { bikeRoutes(filter: \$filter) { __typename ...BikeRouteDetailsModel } } fragment BikeRouteDetailsModel on BikeRoute { id accessInformation amenities { name } commentsConnection { __typename ...CommentConnection } communityQualityRating { __typename ...ActivityDetailsCommunityRatingModel } description difficultyRating elevationGain elevationLoss elevationMax elevationMin elevationProfile favorited length location localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating name nearbyRoutesConnection(filter: \$bikeNumberOfNearbyRoutesFilter) { edges { node { __typename ...RouteDetailsPreviewModel } } } pathKind photos { __typename ...BackcountryPhotoModel } promotionReasons publisher { __typename ...BackcountryPublisherPreviewModel } reportsConnection { __typename ...ActivityDetailsConditionPreviewModel } richPlace { attributes { bestTime congestion parkingPass trailheadElevation pets eBikes averageGradient maxSlopeDegrees overview history floraAndFauna needToKnow pros cons } } summary } fragment CommentConnection on CommentConnection { edges { node { id text createdAt author { username avatarUrl } } } pageInfo { hasNextPage endCursor } } fragment ActivityDetailsCommunityRatingModel on AggregateRating { ratingValue ratingCount } fragment RouteDetailsPreviewModel on Route { __typename id identifiers name promotionReasons location length elevationGain extent photos { __typename ...BackcountryPhotoModel } amenities { name } ... on HikeRoute { hikeDifficulty richPlace { id } } ... on BikeRoute { bikeDifficulty richPlace { id } } } fragment BackcountryPhotoModel on Photo { id caption contentUrl } fragment BackcountryPublisherPreviewModel on Publisher { id name url icon { contentUrl } } fragment ActivityDetailsConditionPreviewModel on BackcountryTrailReportConnection { edges { node { observedOn trailStatus } } }"

    const val OPERATION_NAME: String = "bikeRouteDetailsById"
  }
}
