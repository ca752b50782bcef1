package com.galrotra.galrotra.activitydetails.ui.model

/** Whether a bike route allows e-bikes, as its tiles name it ("yes", "no"). */
enum class ActivityDetailsEMtbAllowed(val tileName: String?) {
    YES("yes"),
    NO("no"),
    UNKNOWN(null),
    ;

    companion object {
        fun fromTileName(name: String?) = entries.firstOrNull { it.tileName == name?.trim()?.lowercase() } ?: UNKNOWN
    }
}
