package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Where a page of a connection stands: whether pages come before or after it and its cursors.
 */
data class PageInfo(
  val hasPreviousPage: Boolean,
  val hasNextPage: Boolean,
  val startCursor: String?,
  val endCursor: String?,
) : Fragment.Data
