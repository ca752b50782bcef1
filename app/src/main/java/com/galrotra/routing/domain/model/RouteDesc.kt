package com.galrotra.routing.domain.model

import java.util.Date

/**
 * A saved route's description as the user's content lists it: its name, colour (a server colour
 * string), creation date, whether it is hidden on the map, its owner and, for a route shared with
 * the user, who shared it.
 */
data class RouteDesc(
    val id: String,
    val name: String = "",
    val color: String? = null,
    val createdAt: Date = Date(0),
    val isHidden: Boolean = false,
    val userId: String? = null,
    val sharedUserId: String? = null,
    val notes: String? = null,
    val weight: String = "",
    val style: String = "",
)
