/*
 * Runs the Search query and parses its results into nested Kotlin classes. Four Optional variables
 * go out through the variables adapter; entries is passed to the field argument first, so it caps
 * how many edges come back. Each edge's node holds the matched item, the id of what it is about,
 * nearby and county text, and a state. Item and State split by type, so their on fields are set
 * only when the object's type matches.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SearchQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SearchQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SearchQuerySelections
import com.galrotra.supergraph.type.BoundsInput
import com.galrotra.supergraph.type.SearchFilter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * The place search: the places whose names match [query] in and around [bounds], at most
 * [entries] of them, narrowed by [filter].
 */
public data class SearchQuery(
  public val query: Optional<String?> = Optional.Absent,
  public val bounds: Optional<BoundsInput?> = Optional.Absent,
  public val entries: Optional<Int?> = Optional.Absent,
  public val `filter`: Optional<SearchFilter?> = Optional.Absent,
) : Query<SearchQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent variables are left out. For example, query = Optional.present(x) with entries =
    // Optional.present(10) asks for up to ten matches, with no bounds or filter set.
    SearchQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = SearchQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(SearchQuerySelections.__root)
          .build()

  public data class Data(
    public val searchConnection: SearchConnection?,
  ) : Query.Data

  /**
   * edges may be null, but a list that is present holds no null edges.
   */
  public data class SearchConnection(
    public val edges: List<Edge>?,
  )

  public data class Edge(
    public val node: Node?,
  )

  /**
   * Every field is nullable, so a node may carry any mix of item, about, nearby, countyName and
   * state.
   */
  public data class Node(
    public val item: Item?,
    public val about: About?,
    public val nearby: String?,
    public val countyName: String?,
    public val state: State?,
  )

  /**
   * onGenericSearchItem is set only when __typename is GenericSearchItem. Items of other types
   * yield only __typename.
   */
  public data class Item(
    public val __typename: String,
    public val onGenericSearchItem: OnGenericSearchItem?,
  )

  /**
   * point and geometry use the Mapbox GeoJSON types, so reading them depends on a scalar adapter
   * for those types reaching the response adapter. presentation is typed Any? and must be cast
   * before use.
   */
  public data class OnGenericSearchItem(
    public val id: String,
    public val point: Point?,
    public val onxType: String?,
    public val searchScopes: List<SearchScope>?,
    public val identifiers: List<String>?,
    public val richPlaceID: String?,
    public val name: String?,
    public val photos: List<Photo>?,
    public val geometry: Geometry?,
    public val presentation: Any?,
  )

  /**
   * A scope's name and priority are both nullable and arrive together in one list entry.
   */
  public data class SearchScope(
    public val name: String?,
    public val priority: Int?,
  )

  public data class Photo(
    public val contentUrl: String?,
  )

  /**
   * Only __typename and id are selected for about, and id may be null.
   */
  public data class About(
    public val __typename: String,
    public val id: String?,
  )

  /**
   * onState is set only when __typename is State, and then carries the abbreviation, which may
   * itself be null.
   */
  public data class State(
    public val __typename: String,
    public val onState: OnState?,
  )

  public data class OnState(
    public val abbreviation: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "5e0c7a1d3b9f2e4a6c8d0f1b3a5c7e9d1f3b5a7c9e1d3f5b7a9c1e3d5f7b9a1c"

    /**
     * The Kotlin variable entries is declared as $entries and sent to the field's first argument.
     * Renaming either side means changing the document and the variables adapter together.
     */
    public val OPERATION_DOCUMENT: String =
        "query Search(${'$'}query: String, ${'$'}bounds: BoundsInput, ${'$'}entries: Int, ${'$'}filter: SearchFilter) { searchConnection(query: ${'$'}query, bounds: ${'$'}bounds, first: ${'$'}entries, filter: ${'$'}filter) { edges { node { item { __typename ... on GenericSearchItem { id point onxType searchScopes { name priority } identifiers richPlaceID name photos { contentUrl } geometry presentation } } about { __typename id } nearby countyName state { __typename ... on State { abbreviation } } } } } }"

    public const val OPERATION_NAME: String = "Search"
  }
}
