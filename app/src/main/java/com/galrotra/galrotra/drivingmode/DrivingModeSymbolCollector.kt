/*
 * Applies each emitted driving-mode symbol to the location marker by passing its drawable to the
 * location plugin; values emitted while no map view exists are dropped.
 */
package com.galrotra.galrotra.drivingmode

import com.galrotra.galrotra.utils.constants.DrivingModeSymbol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DrivingModeSymbolCollector(
    private val scope: CoroutineScope,
    private val component: DrivingModeMainComponent
) : FlowCollector<DrivingModeSymbol> {
    override suspend fun emit(value: DrivingModeSymbol) {
        component.getMapView()?.locationPlugin?.setDrivingModeSymbol(value.drawable)
    }
}
