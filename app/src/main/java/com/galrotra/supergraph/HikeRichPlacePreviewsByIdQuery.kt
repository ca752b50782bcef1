/*
 * Describes a GraphQL query that lists hike routes, optionally filtered, and returns a place
 * preview for each one built from the richContentPlacePreview fragment. The filter is serialized
 * as the \$filter variable, and the response adapter parses the reply into Data, HikeRoute and
 * RichPlace. rootField gives Apollo the matching selection tree.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRichPlacePreviewsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRichPlacePreviewsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.HikeRichPlacePreviewsByIdQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter

class HikeRichPlacePreviewsByIdQuery(
  val filter: Optional<HikeRouteFilter?> = Optional.Absent,
) : Query<HikeRichPlacePreviewsByIdQuery.Data> {
  override fun id(): String = "02ff9568122e235687e03b7751e0a67dadd0309508e129bcc8739f71196e6499"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "hikeRichPlacePreviewsById"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    HikeRichPlacePreviewsByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = HikeRichPlacePreviewsByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(HikeRichPlacePreviewsByIdQuerySelections.__root)
      .build()

  companion object {
    // The fragment asks for one photo per route, sized 300 wide with FILL, and only the SnowRoute
    // branch adds fields beyond id. Changing this text means changing the selections and adapters
    // as well, since all three describe the same shape.
    val OPERATION_DOCUMENT: String = "query hikeRichPlacePreviewsById(\$filter: HikeRouteFilter) { hikeRoutes(filter: \$filter) { richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { id name __typename category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { name state { abbreviation } } photos(limit: 1) { contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { atesRating purpose slopeMax } } attributes { bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating technicalRatingAggregate colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { pointOnSurface { lat lon } } attachments { photos { url } } }"
  }

  data class Data(
    val hikeRoutes: List<HikeRoute>,
  ) : Query.Data

  /**
   * richPlace is nullable, so a route in the non-null list may carry no preview.
   */
  data class HikeRoute(
    val richPlace: RichPlace?,
  )

  /**
   * __typename sits beside the fragment data, which is read from the same JSON object rather than
   * from a nested one.
   */
  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  )
}
