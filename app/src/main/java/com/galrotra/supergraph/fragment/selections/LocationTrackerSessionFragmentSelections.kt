/*
 * Describes a location tracker session: a non-null id, optional start and end times, integer
 * polling, upload and active-user settings, and lists of members and permissions. Members are read
 * through a __typename check and the session member selection set, which in turn nests each
 * member's location samples.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerSessionMember
import com.galrotra.supergraph.type.LocationTrackerSessionPermission
import com.galrotra.supergraph.type.Time

public object LocationTrackerSessionFragmentSelections {
  /**
   * The members field is typed [LocationTrackerSessionMember], so both the list and each entry may
   * be null.
   */
  private val __members: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerSessionMember",
      possibleTypes = listOf("LocationTrackerSessionMember")
    ).selections(LocationTrackerSessionMemberFragmentSelections.__root).build()
  )

  /**
   * permissions has no sub-selection, so its entries are leaf values, and id is the only field
   * sure to be present. pollingFrequency and uploadFrequency are read here for the session and
   * again per member in the member selection set.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "endDate",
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
      name = "maxActiveUsers",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "members",
      type = LocationTrackerSessionMember.type.list()
    ).selections(__members).build(),
    CompiledField.Builder(
      name = "permissions",
      type = LocationTrackerSessionPermission.type.list()
    ).build()
  )
}
