/*
 * Names the session to end by its required sessionId string.
 */
package com.galrotra.supergraph.type

data class LocationTrackerEndSessionInput (
  val sessionId: String
)
