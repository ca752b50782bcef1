/*
 * Describes a GraphQL query that lists places matching a Filter, optionally sorted and limited,
 * with each place read through the same richContentPlacePreview fragment used for a single-place
 * preview. PreviewsByCategoryQuery_VariablesAdapter turns the four constructor values into the
 * $filter, $sort, $after and $limit variables. adapter() parses the reply into Data, which holds a
 * non-null list of Place. Only filter is required; the other three default to Optional.Absent,
 * matching the document, which declares them without a '!'. Equality and hashing cover all four
 * arguments, so queries that differ in any one of them are distinct.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PreviewsByCategoryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PreviewsByCategoryQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.PreviewsByCategoryQuerySelections
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.Sort

/**
 * Optional.Absent and Optional.Present(null) are separate values, and equals compares the Optional
 * wrappers. A query built with an explicit null sort is therefore not equal to one left at the
 * default.
 */
class PreviewsByCategoryQuery(
  val filter: Filter,
  val sort: Optional<List<Sort>> = Optional.Absent,
  val after: Optional<String> = Optional.Absent,
  val limit: Optional<Int> = Optional.Absent,
) : Query<PreviewsByCategoryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    PreviewsByCategoryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      PreviewsByCategoryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(PreviewsByCategoryQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is PreviewsByCategoryQuery && other.filter == filter && other.sort == sort &&
        other.after == after && other.limit == limit
  }

  /**
   * Folds the four fields in equals order with multiplier 31. For example, hashes 1, 0, 0 and 0
   * give ((1*31+0)*31+0)*31+0 = 29791, and larger values wrap on Int overflow.
   */
  override fun hashCode(): Int {
    var __result = filter.hashCode()
    __result = 31 * __result + sort.hashCode()
    __result = 31 * __result + after.hashCode()
    __result = 31 * __result + limit.hashCode()
    return __result
  }

  override fun toString(): String =
      "PreviewsByCategoryQuery(filter=$filter, sort=$sort, after=$after, limit=$limit)"

  class Data(
    val places: List<Place>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Lists compare element by element in order, so the same places in a different order make
      // unequal Data. Two empty lists compare equal.
      return other is Data && other.places == places
    }

    override fun hashCode(): Int = places.hashCode()

    override fun toString(): String = "Data(places=$places)"
  }

  class Place(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  ) {
    /**
     * Two places match only when both the __typename string and the parsed fragment are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Place && other.__typename == __typename && other.richContentPlacePreview ==
          richContentPlacePreview
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + richContentPlacePreview.hashCode()
      return __result
    }

    override fun toString(): String =
        "Place(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }

  companion object {
    /**
     * Each declared variable is passed straight into places(...). after and limit reach the server
     * exactly as given, since this class adds no paging logic. The \$ escapes keep the variable
     * names out of Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query previewsByCategory(\$filter: Filter!, \$sort: [Sort], \$after: String, \$limit: Int) { places(filter: \$filter, sort: \$sort, after: \$after, limit: \$limit) { __typename ...richContentPlacePreview } }  fragment richContentPlacePreview on RichPlace { id name __typename category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { name state { abbreviation } } photos(limit: 1) { contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { atesRating purpose slopeMax } } attributes { bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating technicalRatingAggregate colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { pointOnSurface { lat lon } } attachments { photos { url } } }"

    const val OPERATION_ID: String =
        "94027a7adc77718d3043230067a3386730c3b5e4fec96fc255126891ffaa70d7"

    const val OPERATION_NAME: String = "previewsByCategory"
  }
}
