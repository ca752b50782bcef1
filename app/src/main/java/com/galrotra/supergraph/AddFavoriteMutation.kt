/*
 * Builds the addFavorite mutation request from an entity id and type, and defines the Data,
 * Favorite, Entity and OnThing models that the response adapter fills. id(), document() and name()
 * return companion constants, so they are the same for every instance. Only serializeVariables
 * reads the two properties, and it does so by handing the whole instance to the variables adapter.
 * For the reply, adapter() parses the JSON and rootField() describes the field tree rooted at data
 * on the Mutation type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.AddFavoriteMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.AddFavoriteMutation_VariablesAdapter
import com.galrotra.supergraph.selections.AddFavoriteMutationSelections
import com.galrotra.supergraph.type.FavoritableTypes

/**
 * Adds the entity [entityId] of [entityType] to the user's favorites; the favorite comes back.
 */
data class AddFavoriteMutation(
  val entityId: String,
  val entityType: FavoritableTypes,
) : Mutation<AddFavoriteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The instance goes to the variables adapter, which supplies $entityId and $entityType. The
    // document then passes $entityId under the argument name entityID, so the variable and
    // argument spellings differ.
    AddFavoriteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AddFavoriteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(AddFavoriteMutationSelections.__root).build()

  data class Data(
    val favorite: Favorite,
  ) : Mutation.Data

  data class Favorite(
    val entity: Entity,
    val id: String,
  )

  data class Entity(
    val __typename: String,
    val id: String,
    val onThing: OnThing?,
  )

  data class OnThing(
    val name: String?,
  )

  companion object {
    const val OPERATION_ID: String = "b41e993280643bb4b5264c1beef97dad8628654ebb6d092d78274dcc6040fba0"

    val OPERATION_DOCUMENT: String = "mutation addFavorite(\$entityId: ID!, \$entityType: FavoritableTypes!) { favorite(entityID: \$entityId, entityType: \$entityType) { entity { __typename id ... on Thing { name } } id } }"

    const val OPERATION_NAME: String = "addFavorite"
  }
}
