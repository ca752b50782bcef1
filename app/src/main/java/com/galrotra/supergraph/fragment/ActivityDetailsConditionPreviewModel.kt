package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A route's latest trail reports as the condition tile previews them: when each was observed and the trail's status then.
 */
data class ActivityDetailsConditionPreviewModel(
  val edges: List<Edge>?,
) : Fragment.Data {
  data class Edge(
    val node: Node?,
  )

  data class Node(
    val observedOn: String?,
    val trailStatus: String?,
  )
}
