/*
 * Defines the GraphQL query that fetches one ski tour guide, with its cover photo and publisher,
 * for a given id. The id passed to the constructor is the only variable, and serializeVariables
 * hands it to the generated variables adapter. adapter() parses the response into the nested Data
 * classes, and rootField() exposes the same selection set from the selections object.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SkiTourGuideDetailsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourGuideDetailsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.selections.SkiTourGuideDetailsByIdQuerySelections

data class SkiTourGuideDetailsByIdQuery(
  val id: String,
) : Query<SkiTourGuideDetailsByIdQuery.Data> {
  override fun id(): String = "ab38cdeea1c166ae9d063b0ff71a563f6d74f12c5c666b26c6c0e26351b8f6ba"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "skiTourGuideDetailsById"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SkiTourGuideDetailsByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SkiTourGuideDetailsByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SkiTourGuideDetailsByIdQuerySelections.__root).build()

  /**
   * The query filters by id with limit 1, so this list holds at most one guide and is empty when
   * nothing matches; each entry may also be null.
   */
  data class Data(
    val guides: List<Guide?>,
  ) : Query.Data

  data class Guide(
    val id: String,
    val coverPhoto: CoverPhoto?,
    val description: String?,
    val name: String?,
    val publisher: Publisher?,
    val url: String?,
  )

  /**
   * __typename is selected next to the fragment spread, and the fragment's fields are read into
   * backcountryPhotoModel.
   */
  data class CoverPhoto(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class Publisher(
    val description: String?,
    val logo: Logo?,
    val name: String?,
    val url: String?,
  )

  data class Logo(
    val id: String,
    val caption: String?,
    val contentUrl: String?,
  )

  companion object {
    /**
     * The dollar signs are escaped so Kotlin does not interpolate them. The BackcountryPhotoModel
     * fragment is defined after the query because the query spreads it.
     */
    val OPERATION_DOCUMENT: String = "query skiTourGuideDetailsById(\$id: ID!) { guides(filter: { id: \$id } , limit: 1) { id coverPhoto { __typename ...BackcountryPhotoModel } description name publisher { description logo { id caption contentUrl } name url } url } }  fragment BackcountryPhotoModel on Photo { id caption contentUrl }"
  }
}
