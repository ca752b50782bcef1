/*
 * Lists the fields read for a photo object, a required id, caption and content URL, with no
 * arguments or nested selections.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.URL

public object ActivityDetailsPhotoModelSelections {
  /**
   * Only id is wrapped in notNull, so caption and contentUrl may come back null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).build()
  )
}
