/*
 * Describes a GraphQL query that fetches a single trailhead, limited to one by the document, with
 * its routes narrowed by an optional RouteFilter; each route carries its stats, its first photo
 * and, for hike and bike routes, a difficulty. Both filters default to Optional.Absent. Hike and
 * bike fields come from inline fragments, read into onHikeRoute and onBikeRoute, which are set
 * only when the route's type matches that fragment, so a route of any other type has both of them
 * null.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TrailheadsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.TrailheadsQuerySelections
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RouteFilter
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.TrailheadFilter
import com.mapbox.geojson.Point

/**
 * One trailhead with its routes, as a spot shows them.
 */
data class TrailheadsQuery(
  val trailheadFilter: Optional<TrailheadFilter?> = Optional.Absent,
  val routeFilter: Optional<RouteFilter?> = Optional.Absent,
) : Query<TrailheadsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes trailheadFilter and routeFilter; routeFilter is used on the nested routes field, not
    // on trailheads.
    TrailheadsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = TrailheadsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(TrailheadsQuerySelections.__root).build()

  /**
   * Holds at most one trailhead, because the document passes limit: 1.
   */
  data class Data(
    val trailheads: List<Trailhead>,
  ) : Query.Data

  data class Trailhead(
    val id: String,
    val name: String?,
    val routes: List<Route>?,
  )

  /**
   * Unlike RouteDetailsPreviewModel, this model also includes elevationLoss and pathKind; extent
   * is typed Any?, so a caller has to check its runtime shape before using it.
   */
  data class Route(
    val __typename: String,
    val id: String,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val extent: Any?,
    val identifiers: List<String>?,
    val length: Double?,
    val location: Point?,
    val name: String?,
    val pathKind: RoutePathKind?,
    val photos: List<Photo>,
    val promotionReasons: List<RoutePromotionReason>?,
    val onHikeRoute: OnHikeRoute?,
    val onBikeRoute: OnBikeRoute?,
  )

  /**
   * photos(limit: 1) in the document limits this list to at most the first photo, and only its
   * contentUrl is selected.
   */
  data class Photo(
    val contentUrl: String?,
  )

  /**
   * hikeDifficulty and bikeDifficulty are aliases of difficultyRating, which gives hike and bike
   * routes separately named fields with their own enum types.
   */
  data class OnHikeRoute(
    val hikeDifficulty: HikeRouteDifficultyRating?,
    val richPlace: RichPlace?,
  )

  /**
   * Only hike routes select attributes.hikeHours; bike routes select just the place id, which is
   * why RichPlace1 is a separate type.
   */
  data class RichPlace(
    val id: String,
    val attributes: Attributes,
  )

  data class Attributes(
    val hikeHours: Double?,
  )

  data class OnBikeRoute(
    val bikeDifficulty: BikeRouteDifficultyRating?,
    val richPlace: RichPlace1?,
  )

  data class RichPlace1(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "7e0c3b1f2a4d5e6f708192a3b4c5d6e7f8091a2b3c4d5e6f708192a3b4c5d6e7"

    /**
     * limit: 1 and photos(limit: 1) are written into the text rather than passed as variables, so
     * changing them means editing this string together with the matching Selections object.
     */
    val OPERATION_DOCUMENT: String = "query trailheads(\$trailheadFilter: TrailheadFilter, \$routeFilter: RouteFilter) { trailheads(filter: \$trailheadFilter, limit: 1) { id name routes(filter: \$routeFilter) { __typename id elevationGain elevationLoss extent identifiers length location name pathKind photos(limit: 1) { contentUrl } promotionReasons ... on HikeRoute { hikeDifficulty: difficultyRating richPlace { id attributes { hikeHours } } } ... on BikeRoute { bikeDifficulty: difficultyRating richPlace { id } } } } }"

    const val OPERATION_NAME: String = "trailheads"
  }
}
