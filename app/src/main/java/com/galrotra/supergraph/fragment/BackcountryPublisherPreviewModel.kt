package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A guidebook publisher as previews show it: its name, its site and its icon.
 */
data class BackcountryPublisherPreviewModel(
  val id: String,
  val name: String?,
  val url: String?,
  val icon: Icon?,
) : Fragment.Data {
  data class Icon(
    val contentUrl: String?,
  )
}
