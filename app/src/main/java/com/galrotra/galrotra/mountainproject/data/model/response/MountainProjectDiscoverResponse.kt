/*
 * Holds the child areas of a discover response; the list may be null.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectDiscoverResponse(
    val areas: List<MountainProjectChildrenResponse>?
)
