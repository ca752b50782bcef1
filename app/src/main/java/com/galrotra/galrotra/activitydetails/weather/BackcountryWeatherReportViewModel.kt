/*
 * Holds the weather report screen state as a StateFlow built from two sources: the connectivity
 * online flow and the user's unit system, which is read through userUnitsUseCase inside
 * flowOfSuspend with UnitSystem.DEFAULT as its first argument. Each emission from either source
 * builds a new BackcountryWeatherScreenState in viewModelScope.
 */
package com.galrotra.galrotra.activitydetails.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.flowOfSuspend
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.activitydetails.weather.state.BackcountryWeatherScreenState
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.ui.viewmodel.forViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class BackcountryWeatherReportViewModel @Inject constructor(
    connectivityUtils: ConnectivityUtils,
    userUnitsUseCase: UserUnitsUseCase
) : ViewModel() {

    /**
     * Combine emits nothing until both sources have emitted, so collectors first see the initial
     * state: the current online value and a null unit system.
     */
    val state: StateFlow<BackcountryWeatherScreenState> =
        connectivityUtils.onlineFlow.combine(
            flowOfSuspend(UnitSystem.DEFAULT, 1000L) { userUnitsUseCase.invoke() }
        ) { online, unitSystem ->
            BackcountryWeatherScreenState(online, unitSystem)
        }.stateIn(
            viewModelScope,
            SharingStarted.forViewModel,
            BackcountryWeatherScreenState(isOnline = connectivityUtils.online, null)
        )
}
