/*
 * Sends the removeFavorite mutation for one entity id and parses the reply into Data. The single
 * required variable goes out through the variables adapter, and the reply holds the removed
 * favourite's id and its entity. Every entity carries __typename and id, and only entities of type
 * Thing also yield a name.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RemoveFavoriteMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.RemoveFavoriteMutation_VariablesAdapter
import com.galrotra.supergraph.selections.RemoveFavoriteMutationSelections


/**
 * Removes the entity [entityId] from the user's favorites; the favorite removed comes back, null when there was none.
 */
data class RemoveFavoriteMutation(
  val entityId: String,
) : Mutation<RemoveFavoriteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes entityId under the variable name entityId. The document then passes it to the field
    // argument entityID, which differs in case.
    RemoveFavoriteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RemoveFavoriteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(RemoveFavoriteMutationSelections.__root).build()

  data class Data(
    val unfavorite: Unfavorite?,
  ) : Mutation.Data

  /**
   * Both id fields are non-null, so a favourite that comes back always carries its own id and its
   * entity's id.
   */
  data class Unfavorite(
    val entity: Entity,
    val id: String,
  )

  data class Entity(
    val __typename: String,
    val id: String,
    val onThing: OnThing?,
  )

  /**
   * Set only when the entity is a Thing, and even then name itself may be null.
   */
  data class OnThing(
    val name: String?,
  )

  companion object {
    const val OPERATION_ID: String = "1bffc7e8e2762472566fa5a40940b5bff6e6f0089e92eb4b1478a13837c1d9b7"

    /**
     * The removed entity's __typename is selected so the adapter can decide whether the Thing
     * branch applies.
     */
    val OPERATION_DOCUMENT: String = "mutation removeFavorite(\$entityId: ID!) { unfavorite(entityID: \$entityId) { entity { __typename id ... on Thing { name } } id } }"

    const val OPERATION_NAME: String = "removeFavorite"
  }
}
