/*
 * Holds a session: a non-null id, optional dates, frequencies, cap and permissions, and members
 * that each pair a __typename with a LocationTrackerSessionMemberFragment parsed from the same
 * object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.LocationTrackerSessionPermission
import java.time.ZonedDateTime

data class LocationTrackerSessionFragment(
  val id: String,
  val startDate: ZonedDateTime?,
  val endDate: ZonedDateTime?,
  val pollingFrequency: Int?,
  val uploadFrequency: Int?,
  val maxActiveUsers: Int?,
  val members: List<Member?>?,
  val permissions: List<LocationTrackerSessionPermission?>?
) : Fragment.Data {
  data class Member(
    val __typename: String,
    val locationTrackerSessionMemberFragment: LocationTrackerSessionMemberFragment
  )
}
