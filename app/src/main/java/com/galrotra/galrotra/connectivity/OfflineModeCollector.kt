/*
 * Lets a collector of OfflineModeStatus receive an OfflineMode flow, converting each value with
 * toOfflineModeStatus before passing it on.
 */
package com.galrotra.galrotra.connectivity

import com.galrotra.common.connectivity.OfflineModeStatus
import com.galrotra.core.network.connectivity.OfflineMode
import kotlinx.coroutines.flow.FlowCollector

internal class OfflineModeCollector(private val collector: FlowCollector<OfflineModeStatus>) :
    FlowCollector<OfflineMode> {
    override suspend fun emit(value: OfflineMode) {
        collector.emit(value.toOfflineModeStatus())
    }
}
