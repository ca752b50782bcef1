/*
 * Lets a collector of NetworkType receive a Connectivity flow, converting each value with
 * toNetworkType before passing it on.
 */
package com.galrotra.galrotra.connectivity

import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.core.network.connectivity.Connectivity
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkTypeCollector(private val collector: FlowCollector<NetworkType>) :
    FlowCollector<Connectivity> {
    override suspend fun emit(value: Connectivity) {
        collector.emit(value.toNetworkType())
    }
}
