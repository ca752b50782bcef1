package com.galrotra.routing.domain.model

/** A saved route's description: the id it is saved under and its name. */
data class RouteDesc(
    val id: String,
    val name: String = "",
)
