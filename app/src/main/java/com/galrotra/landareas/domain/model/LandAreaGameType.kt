package com.galrotra.landareas.domain.model

/**
 * A game species hunted on a land area, known to the server by its slug.
 */
data class LandAreaGameType(val slug: String) {
    /** The species' name as the analytics give it: its slug. */
    val name: String get() = slug
}
