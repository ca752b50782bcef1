/*
 * Describes one tracked location sample: a non-null entity and observedAt time, plus optional
 * coordinates, orientation and velocity. Each of the four object fields is read through its own
 * __typename field and a fragment that pulls in the matching tracker selection set, so changes to,
 * say, coordinate or velocity fields belong in those objects. The session member selection set
 * nests this one for each entry of a member's location list.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerCoordinate
import com.galrotra.supergraph.type.LocationTrackerEntity
import com.galrotra.supergraph.type.LocationTrackerOrientation
import com.galrotra.supergraph.type.LocationTrackerVelocity
import com.galrotra.supergraph.type.Time

public object LocationTrackerLocationFragmentSelections {
  /**
   * entity is non-null in __root, so this subtree is present in every complete sample.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerEntity",
      possibleTypes = listOf("LocationTrackerEntity")
    ).selections(LocationTrackerEntityFragmentSelections.__root).build()
  )

  /**
   * Coordinates, orientation and velocity are nullable, so a sample may carry any of them or none.
   */
  private val __coordinates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerCoordinate",
      possibleTypes = listOf("LocationTrackerCoordinate")
    ).selections(LocationTrackerCoordinateFragmentSelections.__root).build()
  )

  private val __orientation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerOrientation",
      possibleTypes = listOf("LocationTrackerOrientation")
    ).selections(LocationTrackerOrientationFragmentSelections.__root).build()
  )

  /**
   * The velocity fragment names one possible type, so it applies only when __typename is
   * LocationTrackerVelocity.
   */
  private val __velocity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerVelocity",
      possibleTypes = listOf("LocationTrackerVelocity")
    ).selections(LocationTrackerVelocityFragmentSelections.__root).build()
  )

  /**
   * observedAt is a non-null Time leaf with no sub-selection, so every sample carries a timestamp
   * alongside its entity.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = LocationTrackerEntity.type.notNull()
    ).selections(__entity).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = LocationTrackerCoordinate.type
    ).selections(__coordinates).build(),
    CompiledField.Builder(
      name = "orientation",
      type = LocationTrackerOrientation.type
    ).selections(__orientation).build(),
    CompiledField.Builder(
      name = "velocity",
      type = LocationTrackerVelocity.type
    ).selections(__velocity).build(),
    CompiledField.Builder(
      name = "observedAt",
      type = Time.type.notNull()
    ).build()
  )
}
