package com.galrotra.galrotra.activitydetails.ui.model

/** Whether a route allows dogs, as its tiles name it ("yes", "leashed", "no"). */
enum class ActivityDetailsDogsAllowed(val tileName: String?) {
    YES("yes"),
    LEASHED("leashed"),
    NO("no"),
    UNKNOWN(null),
    ;

    companion object {
        fun fromTileName(name: String?) = entries.firstOrNull { it.tileName == name?.trim()?.lowercase() } ?: UNKNOWN
    }
}
