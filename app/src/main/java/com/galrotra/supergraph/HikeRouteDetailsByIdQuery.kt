/*
 * Defines a GraphQL query that fetches hike routes with a large details fragment, driven by two
 * optional filter inputs. `filter` narrows the top-level hikeRoutes field.
 * `hikeNumberOfNearbyRoutesFilter` is consumed only inside the HikeRouteDetailsModel fragment, by
 * nearbyRoutesConnection. Both go out through the variables adapter, the reply is parsed by
 * adapter() into Data, and rootField() gives the compiled selection tree.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRouteDetailsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteDetailsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.selections.HikeRouteDetailsByIdQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter
import com.galrotra.supergraph.type.RouteFilter

/**
 * The hike routes that [filter] finds, with their details; their nearby routes narrowed by [hikeNumberOfNearbyRoutesFilter].
 */
data class HikeRouteDetailsByIdQuery(
  val filter: Optional<HikeRouteFilter?> = Optional.Absent,
  val hikeNumberOfNearbyRoutesFilter: Optional<RouteFilter?> = Optional.Absent,
) : Query<HikeRouteDetailsByIdQuery.Data> {
  /**
   * Returns the same constant whatever filters are set; equality between two query objects, by
   * contrast, compares both Optional properties.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Both Optionals reach the adapter as they are. Optional.Absent and Optional.Present(null) are
    // different values, so queries built with each are not equal.
    HikeRouteDetailsByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = HikeRouteDetailsByIdQuery_ResponseAdapter.Data.obj()

  /**
   * A fresh CompiledField is built per call, named "data" and typed with the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(HikeRouteDetailsByIdQuerySelections.__root).build()

  /**
   * Neither the list nor its entries are nullable, so each route can be read without a null check.
   */
  data class Data(
    val hikeRoutes: List<HikeRoute>,
  ) : Query.Data

  /**
   * __typename is selected next to the fragment spread, and the fragment's fields live in
   * hikeRouteDetailsModel rather than directly on HikeRoute.
   */
  data class HikeRoute(
    val __typename: String,
    val hikeRouteDetailsModel: HikeRouteDetailsModel,
  )

  companion object {
    const val OPERATION_ID: String = "e23c361915f8e0d4847dbdd0c2906de827f80313975265f3b855f84deb717702"

    /**
     * The nearby-routes variable is declared in the operation header because a GraphQL fragment
     * cannot declare variables of its own; dropping it from the header while the fragment still
     * uses it makes the document invalid. The string also defines every fragment the spreads
     * reach, including nested ones, and GraphQL rejects both undefined and unused fragments, so
     * any added or removed spread needs a matching definition change here. BackcountryPhotoModel
     * is spread twice but defined once. RouteDetailsPreviewModel adds hikeDifficulty only on
     * HikeRoute and bikeDifficulty only on BikeRoute.
     */
    val OPERATION_DOCUMENT: String = "query hikeRouteDetailsById(\$filter: HikeRouteFilter, \$hikeNumberOfNearbyRoutesFilter: RouteFilter) { hikeRoutes(filter: \$filter) { __typename ...HikeRouteDetailsModel } } fragment HikeRouteDetailsModel on HikeRoute { id accessInformation amenities { name } commentsConnection { __typename ...CommentConnection } communityQualityRating { __typename ...ActivityDetailsCommunityRatingModel } description difficultyRating elevationGain elevationLoss elevationMax elevationMin elevationProfile favorited length location localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating name nearbyRoutesConnection(filter: \$hikeNumberOfNearbyRoutesFilter) { edges { node { __typename ...RouteDetailsPreviewModel } } } pathKind photos { __typename ...BackcountryPhotoModel } promotionReasons publisher { __typename ...BackcountryPublisherPreviewModel } reportsConnection { __typename ...ActivityDetailsConditionPreviewModel } richPlace { attributes { bestTime congestion parkingPass trailheadElevation pets eBikes averageGradient maxSlopeDegrees overview history floraAndFauna needToKnow pros cons } } summary trailRunInformation } fragment CommentConnection on CommentConnection { edges { node { id text createdAt author { username avatarUrl } } } pageInfo { hasNextPage endCursor } } fragment ActivityDetailsCommunityRatingModel on AggregateRating { ratingValue ratingCount } fragment RouteDetailsPreviewModel on Route { __typename id identifiers name promotionReasons location length elevationGain extent photos { __typename ...BackcountryPhotoModel } amenities { name } ... on HikeRoute { hikeDifficulty richPlace { id } } ... on BikeRoute { bikeDifficulty richPlace { id } } } fragment BackcountryPhotoModel on Photo { id caption contentUrl } fragment BackcountryPublisherPreviewModel on Publisher { id name url icon { contentUrl } } fragment ActivityDetailsConditionPreviewModel on BackcountryTrailReportConnection { edges { node { observedOn trailStatus } } }"

    const val OPERATION_NAME: String = "hikeRouteDetailsById"
  }
}
