package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Keeps the photos that carry any of the given tags.
 */
data class TagFilter(
  val tags: Optional<List<TrailCameraPhotoTags>?> = Optional.Absent,
)
