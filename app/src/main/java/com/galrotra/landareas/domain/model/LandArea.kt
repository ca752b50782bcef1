package com.galrotra.landareas.domain.model

/**
 * A user's land area: named sections of land, drawn in one style, with what is known about the
 * land and the game on it.
 */
data class LandArea(
    val ulid: String,
    val name: String,
    val notes: String?,
    val sections: List<LandAreaSection>,
    val collectionId: String?,
    val style: LandAreaStyle,
    val landOwnership: String?,
    val landPurposes: List<String>?,
    val gameTypes: List<LandAreaGameType>?,
    val userSettings: LandAreaUserSettings,
    /** The user id of the land area's creator, where known. */
    val createdBy: String? = null,
)
