package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A guidebook: its name, description and cover photo, and its publisher's name, description and
 * logo. Written by hand from its readers (the guidebook's display helpers).
 */
data class GuideModel(
  val name: String?,
  val description: String?,
  val coverPhoto: CoverPhoto?,
  val publisher: Publisher?,
) : Fragment.Data {
  data class CoverPhoto(
    val contentUrl: String?,
  )

  data class Publisher(
    val name: String?,
    val description: String?,
    val logo: Logo?,
  )

  data class Logo(
    val contentUrl: String?,
  )
}
