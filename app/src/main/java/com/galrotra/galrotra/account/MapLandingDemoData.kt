/*
 * Holds six optional strings read from JSON, each defaulting to null when its key is absent.
 */
package com.galrotra.galrotra.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapLandingDemoData(
    val createAccountTitle: String? = null,
    val demoCTA: String? = null,
    val demoCTASubtitle: String? = null,
    val demoTitle1: String? = null,
    val webmapUrl: String? = null,
    val valueProps: String? = null,
)
