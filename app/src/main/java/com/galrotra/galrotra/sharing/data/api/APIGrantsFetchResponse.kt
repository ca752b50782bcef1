/*
 * Serializable wrapper that holds fetched grant records under the JSON key "data".
 */
package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.Serializable

@Serializable
data class APIGrantsFetchResponse(
    var data: List<APIGrantsFetchData>
)
