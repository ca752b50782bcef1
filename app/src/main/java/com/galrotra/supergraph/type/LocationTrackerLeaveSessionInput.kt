/*
 * Identifies the session to leave through one required sessionId string.
 */
package com.galrotra.supergraph.type

data class LocationTrackerLeaveSessionInput (
  val sessionId: String
)
