package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Upload

/**
 * A vehicle's photo as it is saved: an uploaded url, or a file to upload, at its place in order.
 */
data class PhotoInput(
  val File: Optional<Upload?> = Optional.Absent,
  val order: Int,
  val url: String,
)
