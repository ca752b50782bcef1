package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.Serializable

/** One share as the sharing service gives it to whoever opens its link. */
@Serializable
data class APIShareFetchResponse(
    val data: APIShareFetchData? = null,
)

/** A share's id, who made it, the entities it holds and its link. */
@Serializable
data class APIShareFetchData(
    val id: String = "",
    val from: String = "",
    val entities: List<APISharedEntity> = emptyList(),
    val link: APIShareLink? = null,
)
