package com.galrotra.landareas.domain.model

/**
 * A state a section lies in, known to the server by its identifier.
 */
data class LandAreaState(val identifier: String)
