/*
 * Moshi JSON model holding a nullable image URL from the "image_url" key.
 */
package com.galrotra.purchase.core.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageUrlAS(@Json(name = "image_url") val imageUrl: String?)
