package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Narrows one camera's photos: local capture time from and to (naive ISO date-times) and tags.
 */
data class SingleTrailCameraPhotoFilter(
  val capturedAtLocalFrom: Optional<String?> = Optional.Absent,
  val capturedAtLocalTo: Optional<String?> = Optional.Absent,
  val tags: Optional<TagFilter?> = Optional.Absent,
)
