package com.galrotra.landareas.domain.model

/**
 * The owner's settings for a land area.
 */
data class LandAreaUserSettings(val autoAddUserContent: Boolean?)
