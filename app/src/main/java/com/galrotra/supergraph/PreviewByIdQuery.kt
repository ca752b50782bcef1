/*
 * Describes a GraphQL query that fetches one place by its id string and reads its preview fields.
 * PreviewByIdQuery_VariablesAdapter writes the id as the $id variable. The text from document()
 * carries both the query and the richContentPlacePreview fragment, and adapter() parses the reply
 * into Data. Data holds a non-null Place, which keeps the reply's __typename beside the parsed
 * RichContentPlacePreview. The query, Data and Place all compare by value, with hash codes built
 * from the same fields that equals checks.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PreviewByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PreviewByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.PreviewByIdQuerySelections

class PreviewByIdQuery(
  val id: String,
) : Query<PreviewByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    PreviewByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The Data adapter is wrapped by obj() so that it reads the JSON object found under data.
   */
  override fun adapter(): Adapter<Data> = PreviewByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Names the root field data of the schema's Query type and attaches the selection tree from
   * PreviewByIdQuerySelections.__root. Code that walks the reply field by field therefore sees the
   * same shape the document asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(PreviewByIdQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is PreviewByIdQuery && other.id == id
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "PreviewByIdQuery(id=$id)"

  class Data(
    val place: Place,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Data && other.place == place
    }

    override fun hashCode(): Int = place.hashCode()

    override fun toString(): String = "Data(place=$place)"
  }

  class Place(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Place && other.__typename == __typename && other.richContentPlacePreview ==
          richContentPlacePreview
    }

    /**
     * Folds the fields in equals order. For example, a typename hash of 3 and a fragment hash of 4
     * give 31*3+4 = 97.
     */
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
     * The fragment text follows the query in the same string because the
     * ...richContentPlacePreview spread must be defined inside the document that is sent. Route
     * photos are fixed at limit 1, width 300 and FILL as literals, not variables, so callers
     * cannot change them through this class.
     */
    val OPERATION_DOCUMENT: String
      get() = "query previewById(\$id: String!) { place(id: \$id) { __typename ...richContentPlacePreview } }  fragment richContentPlacePreview on RichPlace { id name __typename category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { name state { abbreviation } } photos(limit: 1) { contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { atesRating purpose slopeMax } } attributes { bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating technicalRatingAggregate colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { pointOnSurface { lat lon } } attachments { photos { url } } }"

    const val OPERATION_ID: String =
        "ffa6f1687d5e29dd9f2c829df73ee1ee6fcb10a80f55024b95eb06c5c53528b8"

    const val OPERATION_NAME: String = "previewById"
  }
}
