/*
 * Describes, as a tree of compiled GraphQL selections, which fields a query for guides by id asks
 * for. The private lists are built from the leaves up: __logo nests inside __publisher,
 * __coverPhoto and __publisher nest inside __guides, and __guides sits under the single "guides"
 * field of the public __root. Declaration order matters. Each val reads the ones above it while
 * the object initializes, so moving a list below its user would leave that user holding null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Guide
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.Logo
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.URL

public object SkiTourGuideDetailsByIdQuerySelections {
  /**
   * __typename is selected next to a fragment that only applies to Photo. The response's type name
   * therefore decides whether the fields in BackcountryPhotoModelSelections.__root are read. Photo
   * is the only possible type listed.
   */
  private val __coverPhoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf(
        "Photo"
      )
    ).selections(
        selections = BackcountryPhotoModelSelections.__root
    ).build()
  )

  /**
   * Only id is non-null. A logo can come back without a caption or contentUrl.
   */
  private val __logo: List<CompiledSelection> = listOf(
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

  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "logo",
      type = Logo.type
    ).selections(
        selections = __logo
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build()
  )

  /**
   * id is again the only non-null field. coverPhoto and publisher carry nested selections, and the
   * other fields are plain scalars.
   */
  private val __guides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coverPhoto",
      type = Photo.type
    ).selections(
        selections = __coverPhoto
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(
        selections = __publisher
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build()
  )

  /**
   * The type reads as a non-null list of non-null Guide items. The filter argument is an object
   * whose id comes from the query's "id" variable. limit is the literal 1, not a variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guides",
      type = Guide.type.notNull().list().notNull()
    ).arguments(
        listOf(
      CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(mapOf<String, Any?>(
          "id" to CompiledVariable("id")
        )).build(),
      CompiledArgument.Builder(CompiledArgumentDefinition.Builder("limit").build()).value(1).build()
    )
    ).selections(
        selections = __guides
    ).build()
  )
}
