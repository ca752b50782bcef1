/*
 * Ties an entity to a required sessionId; entityType may be Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerEntityInput (
  val entityType: Optional<String?> = Optional.Absent,
  val sessionId: String
)
