/*
 * Defines the Apollo Kotlin query that fetches a list of snow routes, each with an optional rich
 * place preview, filtered by two optional variables. The class supplies the GraphQL text,
 * operation name and ID constants from its companion object. It passes variable writing to the
 * generated variables adapter and response parsing to the generated response adapter. Parsing
 * produces a Data whose list of SnowRoute items each hold an optional RichPlace, and each
 * RichPlace wraps the RichContentPlacePreview fragment. Equality and hashing depend only on the
 * two variables, so two queries built with the same filter and limit are interchangeable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PromotedSnowRoutesGroupQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PromotedSnowRoutesGroupQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.PromotedSnowRoutesGroupQuerySelections
import com.galrotra.supergraph.type.SnowRouteFilter

/**
 * Both variables default to Optional.Absent, which is a different value from
 * Optional.Present(null), so a query with an absent limit does not equal one with an explicit null
 * limit.
 */
class PromotedSnowRoutesGroupQuery(
  val snowFilter: Optional<SnowRouteFilter?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<PromotedSnowRoutesGroupQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes the variables through the generated adapter, which receives this query to read
    // snowFilter and limit, along with the withDefaultValues flag.
    PromotedSnowRoutesGroupQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  public override fun adapter(): Adapter<Data> = PromotedSnowRoutesGroupQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field "data", typed as the schema's Query type, with the generated selection
   * tree; this tree must match the selection set in OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(PromotedSnowRoutesGroupQuerySelections.__root)
    .build()

  /**
   * Only the variables are compared, because the document, ID and name are the same for every
   * instance of this class.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotedSnowRoutesGroupQuery) return false
    if (snowFilter != other.snowFilter) return false
    if (limit != other.limit) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the hashes as 31 * hash(snowFilter) + hash(limit), so two queries that are equal
    // under equals also hash equally.
    var result = snowFilter.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String = "PromotedSnowRoutesGroupQuery(snowFilter=$snowFilter, limit=$limit)"

  /**
   *  GraphQL type: Query
   */
  public class Data(
    public val snowRoutes: List<SnowRoute>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (snowRoutes != other.snowRoutes) return false
      return true
    }

    override fun hashCode(): Int = snowRoutes.hashCode()

    override fun toString(): String = "Data(snowRoutes=$snowRoutes)"
  }

  /**
   * A route item whose richPlace may be null while id and __typename are always present, which
   * matches the fields requested in the document.
   */
  public class SnowRoute(
    public val richPlace: RichPlace?,
    public val id: String,
    public val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SnowRoute) return false
      if (richPlace != other.richPlace) return false
      if (id != other.id) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int {
      var result = richPlace.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + __typename.hashCode()
      return result
    }

    override fun toString(): String = "SnowRoute(richPlace=$richPlace, id=$id, __typename=$__typename)"
  }

  /**
   * The fields from the richContentPlacePreview fragment spread are held as a separate, non-null
   * fragment object rather than being copied onto this class.
   */
  public class RichPlace(
    public val __typename: String,
    public val richContentPlacePreview: RichContentPlacePreview,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RichPlace) return false
      if (__typename != other.__typename) return false
      if (richContentPlacePreview != other.richContentPlacePreview) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlacePreview.hashCode()
      return result
    }

    override fun toString(): String = "RichPlace(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }

  public companion object {
    /**
     * An opaque identifier for this operation, returned by id().
     */
    public const val OPERATION_ID: String =
        "460d3f49ae320f284e4a22f5b0c30b0bf90d6e48b9a0c8ede4e89a62de9f2d88"

    /**
     * The query is followed by its fragment definition so the text is complete on its own, and the
     * escaped dollar signs keep the GraphQL variable markers literal in Kotlin.
     */
    public val OPERATION_DOCUMENT: String =
        "query promotedSnowRoutesGroup(\$snowFilter: SnowRouteFilter, \$limit: Int) { snowRoutes(filter: \$snowFilter, limit: \$limit) { richPlace { __typename ...richContentPlacePreview } id __typename } }  fragment richContentPlacePreview on RichPlace { id name __typename category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { name state { abbreviation } } photos(limit: 1) { contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { atesRating purpose slopeMax } } attributes { bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating technicalRatingAggregate colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { pointOnSurface { lat lon } } attachments { photos { url } } }"

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "promotedSnowRoutesGroup"
  }
}
