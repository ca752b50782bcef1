/*
 * Holds one page of a route's reports as a connection: each edge pairs a cursor with an optional
 * node, and the page info carries the booleans and cursors used to fetch neighbouring pages.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A snow route's trail reports, a page at a time, newest first.
 */
data class SnowRouteReports(
  val reportsConnection: ReportsConnection?,
  val id: String,
  val __typename: String,
) : Fragment.Data {
  data class ReportsConnection(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val cursor: String,
    val node: Node?,
  )

  /**
   * Keeps __typename beside the trail-report fragment, and both are read from the same JSON
   * object.
   */
  data class Node(
    val __typename: String,
    val backcountryTrailReportModel: BackcountryTrailReportModel,
  )

  data class PageInfo(
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
  )
}
