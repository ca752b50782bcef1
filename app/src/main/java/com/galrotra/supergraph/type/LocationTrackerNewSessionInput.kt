/*
 * Holds an optional device id, polling and upload frequencies, and a maximum active user count for
 * a new session.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerNewSessionInput (
  val deviceId: Optional<String?> = Optional.Absent,
  val pollingFrequency: Optional<Int?> = Optional.Absent,
  val uploadFrequency: Optional<Int?> = Optional.Absent,
  val maxActiveUsers: Optional<Int?> = Optional.Absent
)
