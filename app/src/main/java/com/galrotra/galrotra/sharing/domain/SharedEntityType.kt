package com.galrotra.galrotra.sharing.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The sharing service's entity types; a land area is its "hunt_area". */
@Serializable
enum class SharedEntityType {
    @SerialName("markup") MARKUP,
    @SerialName("route") ROUTE,
    @SerialName("collection") COLLECTION,
    @SerialName("hunt_area") LANDAREA,
    @SerialName("location_tracker_session") LOCATION_TRACKER_SESSION,
    UNKNOWN,
}
