/*
 * Describes one member of a tracker session: account and device identifiers, join, exit and latest
 * update times, the member's own polling and upload frequencies, an active flag and a list of
 * location samples. Every scalar here is nullable, so none of them is guaranteed in a response.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerLocation
import com.galrotra.supergraph.type.Time

public object LocationTrackerSessionMemberFragmentSelections {
  /**
   * Each location entry is checked against LocationTrackerLocation through __typename before the
   * location selection set applies.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerLocation",
      possibleTypes = listOf("LocationTrackerLocation")
    ).selections(LocationTrackerLocationFragmentSelections.__root).build()
  )

  /**
   * location is typed [LocationTrackerLocation], a nullable list whose entries may also be null;
   * each entry carries the entity, coordinates, orientation, velocity and time chosen by the
   * location selection set.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "deviceId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "joinDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "exitDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "mostRecentUpdate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "pollingFrequency",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "uploadFrequency",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isActive",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LocationTrackerLocation.type.list()
    ).selections(__location).build()
  )
}
