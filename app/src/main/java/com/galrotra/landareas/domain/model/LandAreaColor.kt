package com.galrotra.landareas.domain.model

/**
 * A colour of the land area palette, known to the server by its name key.
 */
data class LandAreaColor(private val nameKey: String) {
    fun toNameKey(): String = nameKey
}
