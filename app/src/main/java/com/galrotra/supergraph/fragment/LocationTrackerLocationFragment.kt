/*
 * Holds one location-tracker reading: a required entity and observation time, plus optional
 * coordinates, orientation and velocity. Each nested type carries its __typename next to the
 * fragment parsed from the same JSON object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

import java.time.ZonedDateTime

data class LocationTrackerLocationFragment(
  val entity: Entity,
  val coordinates: Coordinates?,
  val orientation: Orientation?,
  val velocity: Velocity?,
  val observedAt: ZonedDateTime
) : Fragment.Data {
  data class Entity(
    val __typename: String,
    val locationTrackerEntityFragment: LocationTrackerEntityFragment
  )

  data class Coordinates(
    val __typename: String,
    val locationTrackerCoordinateFragment: LocationTrackerCoordinateFragment
  )

  data class Orientation(
    val __typename: String,
    val locationTrackerOrientationFragment: LocationTrackerOrientationFragment
  )

  data class Velocity(
    val __typename: String,
    val locationTrackerVelocityFragment: LocationTrackerVelocityFragment
  )
}
