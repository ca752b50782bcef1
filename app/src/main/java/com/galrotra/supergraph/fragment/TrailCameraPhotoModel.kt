package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A trail camera photo as the app reads it: where its image is, when it was captured (local time,
 * a naive date-time scalar) and uploaded, its tags and its camera.
 */
data class TrailCameraPhotoModel(
  val id: String,
  val contentUrl: String?,
  val capturedAtLocal: Any?,
  val uploadedAt: java.time.ZonedDateTime?,
  val tags: List<Tag?>?,
  val trailCamera: TrailCamera?,
) : Fragment.Data {
  data class Tag(
    val tag: String?,
  )

  data class TrailCamera(
    val id: String,
  )
}
