/*
 * Merges connectivity and subscription status into one state flow, and resolves the user's unit
 * system once in the background. A missing subscription is treated as a basic user. At
 * construction, a coroutine on the supplied dispatcher fetches the unit preference and completes a
 * deferred that callers can await instead of querying units themselves.
 */
package com.galrotra.galrotra.ski.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.ui.viewmodel.forViewModel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

abstract class BaseSkiTourDetailsChildViewModel(
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * The initial value is read synchronously from the current online value and subscription, so
     * collectors see real status before the combined flow first emits.
     */
    val baseState: StateFlow<BaseSkiTourDetailsChildState> = combine(
        connectivityUtils.onlineFlow,
        viewerRepository.subscriptionFlow
    ) { isOnline, subscription ->
        BaseSkiTourDetailsChildState(
            isOnline = isOnline,
            isBasicUser = subscription?.isBasic ?: true
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = BaseSkiTourDetailsChildState(
            isOnline = connectivityUtils.onlineFlow.value,
            isBasicUser = viewerRepository.subscription?.isBasic ?: true
        )
    )

    /**
     * A [CompletableDeferred] value completed from the [init] block on the IO dispatcher with the
     * user's [UnitSystem] preference.
     */
    val unitSystemPreference: CompletableDeferred<UnitSystem> = CompletableDeferred()

    init {
        viewModelScope.launch(ioDispatcher) {
            // If the lookup takes over 1000 ms or fails, the default unit system is used, so
            // callers awaiting the deferred always resume.
            val unitSystem = runCatching {
                // withTimeout throws on expiry, and runCatching turns that exception, like any
                // failure from userUnitsUseCase, into the default.
                withTimeout(1000L) {
                    userUnitsUseCase()
                }
            }.getOrDefault(UnitSystem.DEFAULT)
            unitSystemPreference.complete(unitSystem)
        }
    }
}
