/*
 * Carries optional note content plus creation and update times as ZonedDateTime, and each one is
 * omitted when Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.ZonedDateTime

data class TrailcamNoteInput (
  val content: Optional<String?> = Optional.Absent,
  val createdAt: Optional<ZonedDateTime?> = Optional.Absent,
  val updatedAt: Optional<ZonedDateTime?> = Optional.Absent
)
