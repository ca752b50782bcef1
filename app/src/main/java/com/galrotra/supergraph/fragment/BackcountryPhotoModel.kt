/*
 * A photo with a required id, an optional caption and a content URL.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class BackcountryPhotoModel(
  val id: String,
  val caption: String?,
  val contentUrl: String?,
) : Fragment.Data
