package com.galrotra.core.network.connectivity

/**
 * Gives the current [Connectivity].
 */
interface ConnectivityProvider {
    val connectivity: Connectivity
}
