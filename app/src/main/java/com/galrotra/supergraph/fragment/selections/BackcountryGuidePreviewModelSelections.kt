/*
 * Requests a guide's id, name and publisher. The publisher's fields come from
 * BackcountryPublisherPreviewModelSelections.__root through a fragment on Publisher.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPublisherPreviewModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Publisher

object BackcountryGuidePreviewModelSelections {
  /**
   * __typename is requested so the response's concrete type can be matched against possibleTypes.
   * Only an object whose __typename is Publisher receives the fragment's fields.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Publisher",
      possibleTypes = listOf("Publisher")
    ).selections(BackcountryPublisherPreviewModelSelections.__root).build()
  )

  /**
   * Must stay below __publisher, which it embeds, because object properties initialize in
   * declaration order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publisher",
      type = Publisher.type
    ).selections(__publisher).build()
  )
}
