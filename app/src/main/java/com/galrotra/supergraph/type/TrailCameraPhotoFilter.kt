package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Narrows the photos of all the user's cameras: which cameras, local capture time from and to
 * (naive ISO date-times) and tags.
 */
data class TrailCameraPhotoFilter(
  val trailCameraIds: Optional<List<String>?> = Optional.Absent,
  val capturedAtLocalFrom: Optional<String?> = Optional.Absent,
  val capturedAtLocalTo: Optional<String?> = Optional.Absent,
  val tags: Optional<TagFilter?> = Optional.Absent,
)
