package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * id is always set, while caption and contentUrl may be null.
 */
data class ActivityDetailsPhotoModel(
  val id: String,
  /**
   * Caption for the photo
   */
  val caption: String?,
  /**
   * Content url of the photo
   */
  val contentUrl: String?
) : Fragment.Data
