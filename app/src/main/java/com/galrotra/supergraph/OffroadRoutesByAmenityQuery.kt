/*
 * Describes one GraphQL query that fetches offroad routes, optionally narrowed by a filter and a
 * limit, and reads each route's place through a shared fragment. The operation class gives the
 * client its id, document text and name, and writes its variables through the variables adapter.
 * The response adapter decodes the reply into Data, then OffroadRoute, then RichPlace. Value
 * equality in all four classes lets identical queries and identical results compare and hash
 * equally.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OffroadRoutesByAmenityQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.OffroadRoutesByAmenityQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.OffroadRoutesByAmenityQuerySelections
import com.galrotra.supergraph.type.OffroadRouteFilter

/**
 * Both arguments default to Optional.Absent, so a caller who passes neither sends no variables and
 * leaves filtering and limiting to the server; Optional.Present(null) is a different value and
 * sends an explicit null.
 */
class OffroadRoutesByAmenityQuery(
  val filter: Optional<OffroadRouteFilter?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<OffroadRoutesByAmenityQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is handed to the variables adapter, which reads filter and limit back from this
   * instance.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    OffroadRoutesByAmenityQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = OffroadRoutesByAmenityQuery_ResponseAdapter.Data.obj()

  /**
   * The root field binds the selections to the schema's Query type under the name data, giving a
   * normalized cache the field tree it walks when reading or writing this result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.galrotra.supergraph.type.Query.type
      ).selections(
      OffroadRoutesByAmenityQuerySelections.__root
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is OffroadRoutesByAmenityQuery &&
        filter == other.filter &&
        limit == other.limit
  }

  override fun hashCode(): Int {
    // Fields are combined with multiplier 31, so a filter hash of 7 and a limit hash of 2 give 7 *
    // 31 + 2 = 219.
    var result = filter.hashCode()
    result = result * 31 + limit.hashCode()
    return result
  }

  override fun toString(): String =
      "OffroadRoutesByAmenityQuery(filter=$filter, limit=$limit)"

  class Data(
    val offroadRoutes: List<OffroadRoute>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Data &&
          offroadRoutes == other.offroadRoutes
    }

    override fun hashCode(): Int = offroadRoutes.hashCode()

    override fun toString(): String = "Data(offroadRoutes=$offroadRoutes)"
  }

  class OffroadRoute(
    val richPlace: RichPlace?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is OffroadRoute &&
          richPlace == other.richPlace
    }

    /**
     * richPlace is nullable, and Kotlin's hashCode on a null reference returns 0, so every route
     * without a place hashes to 0.
     */
    override fun hashCode(): Int = richPlace.hashCode()

    override fun toString(): String = "OffroadRoute(richPlace=$richPlace)"
  }

  /**
   * Holds the place's runtime __typename beside the richContentPlacePreview fragment fields;
   * equality and hashing require both to match.
   */
  class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is RichPlace &&
          __typename == other.__typename &&
          richContentPlacePreview == other.richContentPlacePreview
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + richContentPlacePreview.hashCode()
      return result
    }

    override fun toString(): String =
        "RichPlace(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }

  companion object {
    const val OPERATION_ID: String =
        "0bf285ffd96ec2ae200978d64382eab7fb18bf8f90c03c1126540f09bbf860c6"

    /**
     * The ${'$'} form puts a literal dollar sign before each GraphQL variable inside the raw
     * string, and trimMargin strips the leading | margin and the surrounding blank lines.
     */
    val OPERATION_DOCUMENT: String = """
        |query offroadRoutesByAmenity(${'$'}filter: OffroadRouteFilter, ${'$'}limit: Int) { offroadRoutes(filter: ${'$'}filter, limit: ${'$'}limit) { richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { id name __typename category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { name state { abbreviation } } photos(limit: 1) { contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { atesRating purpose slopeMax } } attributes { bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating technicalRatingAggregate colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { pointOnSurface { lat lon } } attachments { photos { url } } }
        """.trimMargin()

    const val OPERATION_NAME: String = "offroadRoutesByAmenity"
  }
}
