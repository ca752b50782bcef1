/*
 * Describes a search query's response tree: searchConnection takes the query, bounds, entries and
 * filter variables. It returns edges whose nodes hold the matched item, an about node, nearby and
 * county text, and the state. The item is read only through a GenericSearchItem fragment and the
 * state only through a State fragment, so each of those objects also selects __typename. Every
 * sub-list is private and is referenced by a list declared after it, ending at the public __root.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.JSON
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SearchConnection
import com.galrotra.supergraph.type.SearchEdge
import com.galrotra.supergraph.type.SearchResult
import com.galrotra.supergraph.type.SearchResultEntity
import com.galrotra.supergraph.type.SearchScope

public object SearchQuerySelections {
  /**
   * Read for every entry of searchScopes; name and priority are both nullable.
   */
  private val __searchScopes: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "priority", type = GraphQLInt.type).build()
  )

  /**
   * Only contentUrl is read from each photo, and it may be null.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "contentUrl", type = GraphQLString.type).build()
  )

  /**
   * Applied only when the item's __typename is GenericSearchItem. id is the one non-null field.
   * searchScopes, identifiers and photos are nullable lists with non-null entries; for example,
   * identifiers is [String!].
   */
  private val __onGenericSearchItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "point", type = GeoJSONPoint.type).build(),
    CompiledField.Builder(name = "onxType", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "searchScopes", type = SearchScope.type.notNull().list()).selections(__searchScopes).build(),
    CompiledField.Builder(name = "identifiers", type = GraphQLString.type.notNull().list()).build(),
    CompiledField.Builder(name = "richPlaceID", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "photos", type = Photo.type.notNull().list()).selections(__photos).build(),
    CompiledField.Builder(name = "geometry", type = GeoJSONGeometry.type).build(),
    CompiledField.Builder(name = "presentation", type = JSON.type).build()
  )

  /**
   * An item of any other SearchResultEntity type contributes only __typename, so every
   * GenericSearchItem field is absent.
   */
  private val __item: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "GenericSearchItem",
      possibleTypes = listOf("GenericSearchItem")
    ).selections(__onGenericSearchItem).build()
  )

  /**
   * about is typed as Node and read without fragments, so only __typename and a nullable id come
   * back.
   */
  private val __about: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type).build()
  )

  private val __onState: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "abbreviation", type = GraphQLString.type).build()
  )

  /**
   * If the state node's __typename is not State, only __typename is returned and abbreviation is
   * absent.
   */
  private val __state: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "State",
      possibleTypes = listOf("State")
    ).selections(__onState).build()
  )

  /**
   * Every field of the result node is nullable. nearby and countyName are plain strings, while
   * item, about and state nest their own selections.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "item", type = SearchResultEntity.type).selections(__item).build(),
    CompiledField.Builder(name = "about", type = Node.type).selections(__about).build(),
    CompiledField.Builder(name = "nearby", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "countyName", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "state", type = Node.type).selections(__state).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "node", type = SearchResult.type).selections(__node).build()
  )

  /**
   * edges is [SearchEdge!]: the list may be null, but no edge inside it may be.
   */
  private val __searchConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "edges", type = SearchEdge.type.notNull().list()).selections(__edges).build()
  )

  /**
   * The variable named entries feeds the argument first, so the page size travels under a
   * different name than the schema argument. The other three arguments keep matching names, and
   * all four definitions are Query constants.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchConnection",
      type = SearchConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__searchConnection_query).value(CompiledVariable("query")).build(),
      CompiledArgument.Builder(Query.__searchConnection_bounds).value(CompiledVariable("bounds")).build(),
      CompiledArgument.Builder(Query.__searchConnection_first).value(CompiledVariable("entries")).build(),
      CompiledArgument.Builder(Query.__searchConnection_filter).value(CompiledVariable("filter")).build()
    )).selections(__searchConnection).build()
  )
}
