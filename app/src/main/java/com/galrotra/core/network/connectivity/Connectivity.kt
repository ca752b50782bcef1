package com.galrotra.core.network.connectivity

/**
 * The state of the active network. A metered network (such as cellular) counts as
 * bandwidth-constrained.
 */
data class Connectivity(
    val connected: Boolean,
    val metered: Boolean,
) {
    val bandwidthConstrained: Boolean
        get() = metered
}
