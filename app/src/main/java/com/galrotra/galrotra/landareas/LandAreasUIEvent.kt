package com.galrotra.galrotra.landareas

/** What the user did in a land area list, from [LandAreasOrigin]. */
sealed interface LandAreasUIEvent {
    /** All the parcels of the land area [landAreaId] hidden on the map ([hideAll]) or shown again. */
    data class HideOnMap(val landAreaId: String, val hideAll: Boolean, val origin: LandAreasOrigin) : LandAreasUIEvent
}
