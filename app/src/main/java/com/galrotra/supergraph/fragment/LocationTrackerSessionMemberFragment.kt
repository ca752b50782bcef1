/*
 * Holds one member's ids, dates, frequencies and isActive flag, all nullable. Its location list
 * has entries that each pair a __typename with a LocationTrackerLocationFragment from the same
 * object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

data class LocationTrackerSessionMemberFragment(
  val accountId: String?,
  val deviceId: String?,
  val joinDate: ZonedDateTime?,
  val exitDate: ZonedDateTime?,
  val mostRecentUpdate: ZonedDateTime?,
  val pollingFrequency: Int?,
  val uploadFrequency: Int?,
  val isActive: Boolean?,
  val location: List<Location?>?
) : Fragment.Data {
  data class Location(
    val __typename: String,
    val locationTrackerLocationFragment: LocationTrackerLocationFragment
  )
}
