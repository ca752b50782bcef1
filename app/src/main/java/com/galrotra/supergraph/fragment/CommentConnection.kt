package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A page of a route's comments: each with its author, and where the page stands.
 */
data class CommentConnection(
  val edges: List<Edge>,
  val pageInfo: PageInfo,
) : Fragment.Data {
  data class Edge(
    val node: Node,
  )

  data class Node(
    val id: String,
    val text: String,
    val createdAt: String?,
    val author: Author?,
  )

  data class Author(
    val username: String?,
    val avatarUrl: String?,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )
}
