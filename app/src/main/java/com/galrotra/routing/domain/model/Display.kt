package com.galrotra.routing.domain.model

/**
 * One part of a maneuver's road name as the route gives it: its text and, where there is one, its
 * abbreviation.
 */
data class Display(
    val text: String?,
    val abbr: String?,
)
