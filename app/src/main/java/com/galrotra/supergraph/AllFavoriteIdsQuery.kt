/*
 * Describes the allFavoriteIds GraphQL operation for Apollo. The client writes the optional limit
 * through the variables adapter and sends the document or its id. It then parses the JSON reply
 * through the response adapter into Data. Data leads through connection, edges and nodes to each
 * favorite entity's type name, id and optional route name.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.AllFavoriteIdsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.AllFavoriteIdsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.AllFavoriteIdsQuerySelections

/**
 * When limit is Absent, the variable is left out; Present(null) sends an explicit null.
 */
data class AllFavoriteIdsQuery(
  val limit: Optional<Int?> = Optional.Absent
) : Query<AllFavoriteIdsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AllFavoriteIdsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the field adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = AllFavoriteIdsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      )
      .selections(AllFavoriteIdsQuerySelections.__root)
      .build()

  public data class Data(
    val favoriteConnection: AllFavoriteIdsQuery.FavoriteConnection?
  ) : Query.Data

  public data class Node(
    val entity: AllFavoriteIdsQuery.Entity
  )

  /**
   * __typename tells which on* field is filled: at most the one whose route type matches, and
   * every other one is null.
   */
  public data class Entity(
    val __typename: String,
    val id: String,
    val onHikeRoute: AllFavoriteIdsQuery.OnHikeRoute?,
    val onBikeRoute: AllFavoriteIdsQuery.OnBikeRoute?,
    val onSnowRoute: AllFavoriteIdsQuery.OnSnowRoute?,
    val onOffroadRoute: AllFavoriteIdsQuery.OnOffroadRoute?,
    val onSnowmobileRoute: AllFavoriteIdsQuery.OnSnowmobileRoute?
  )

  public data class OnHikeRoute(
    val name: String?
  )

  public data class OnBikeRoute(
    val name: String?
  )

  public data class OnSnowRoute(
    val name: String?
  )

  public data class OnOffroadRoute(
    val name: String?
  )

  public data class OnSnowmobileRoute(
    val name: String?
  )

  public data class Edge(
    val node: AllFavoriteIdsQuery.Node?
  )

  /**
   * Edges and their nodes can be null, so callers must skip nulls when collecting ids.
   */
  public data class FavoriteConnection(
    val edges: List<AllFavoriteIdsQuery.Edge?>
  )

  public companion object {
    public const val OPERATION_ID: String =
        "1186a8127894aadf81d4a2adc987dee7de12ab783ef5956b9ee61cd576d49498"

    /**
     * ${'$'} puts a literal dollar sign in the text, so the server sees $limit rather than a
     * Kotlin template.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query allFavoriteIds(${'$'}limit: Int) { favoriteConnection(first: ${'$'}limit) { edges { node { entity { __typename id ... on HikeRoute { name } ... on BikeRoute { name } ... on SnowRoute { name } ... on OffroadRoute { name } ... on SnowmobileRoute { name } } } } } }"

    public const val OPERATION_NAME: String = "allFavoriteIds"
  }
}
