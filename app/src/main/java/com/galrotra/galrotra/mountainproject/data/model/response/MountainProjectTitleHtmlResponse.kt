/*
 * Pairs a title with an HTML string; neither may be null.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectTitleHtmlResponse(
    val title: String,
    val html: String,
)
