package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel

/**
 * A guidebook as previews show it, with its publisher.
 */
data class BackcountryGuidePreviewModel(
  val id: String,
  val name: String?,
  val publisher: Publisher?,
) : Fragment.Data {
  data class Publisher(
    val __typename: String,
    val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
  )
}
