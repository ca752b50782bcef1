/*
 * Holds the body each location tracker operation returns: a nullable success flag plus an optional
 * session and context, each pairing its __typename with a fragment.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The body every location tracker operation answers with.
 */
data class LocationTrackerBodyFragment(
  val success: Boolean?,
  val session: Session?,
  val context: Context?
) : Fragment.Data {
  data class Session(
    val __typename: String,
    val locationTrackerSessionFragment: LocationTrackerSessionFragment
  )

  data class Context(
    val __typename: String,
    val locationTrackerResponseContextFragment: LocationTrackerResponseContextFragment
  )
}
