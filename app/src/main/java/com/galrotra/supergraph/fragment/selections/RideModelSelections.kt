/*
 * Selects the scalar fields of a ride model and, through __photos, the id, url and order of each
 * of its photos. __photos is declared first because __root reads it while it is being initialized.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.supergraph.type.Photo

public object RideModelSelections {
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "url", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "order", type = GraphQLInt.type).build()
  )

  /**
   * Nullability differs by field. offroadTrailWidthClasses is [OffroadTrailWidthClass]!, so the
   * list is required but its entries may be null. surfaceTypes is [String] and photos is [Photo],
   * so both the list and its entries may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "nickname", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "make", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "model", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "year", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "description", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "offroadVehicleLegalClass", type = OffroadVehicleLegalClass.type).build(),
    CompiledField.Builder(name = "offroadTrailWidthClasses", type = OffroadTrailWidthClass.type.list().notNull()).build(),
    CompiledField.Builder(name = "surfaceTypes", type = GraphQLString.type.list()).build(),
    CompiledField.Builder(name = "photos", type = Photo.type.list()).selections(__photos).build()
  )
}
