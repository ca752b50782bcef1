/*
 * Exposes whether bandwidth-constrained connections are allowed as a Boolean flow, combining a
 * local override strategy from the repository with a feature gate value held in the companion
 * object. The gate is shared by every instance and starts as null, which counts as no access until
 * setFeatureGateAccess is called. A local override with access grants it regardless of the gate.
 * Repeated equal results are dropped, and upstream work runs on the default dispatcher.
 */
package com.galrotra.network

import com.galrotra.featureAccess.domain.LocalFeatureOverrideStrategy
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class BandwidthConstrainedConnectionFeatureAccess(
    private val defaultDispatcher: CoroutineDispatcher,
    private val localFeatureOverridesRepo: LocalFeatureOverridesRepository,
) {
    /**
     * Reads the override strategy for this setting's local override id and reduces it to its
     * hasAccess flag.
     */
    private val localAccess = object {
        val hasLocalFeatureOverridesAccess = localFeatureOverridesRepo.getLocalOverrideStrategy(
            localOverrideId = EmployeeSettings.BooleanSetting.BANDWIDTH_CONSTRAINED_CONNECTIONS_ALLOWED.localOverrideId,
        ).map { strategy: LocalFeatureOverrideStrategy -> strategy.hasAccess }.flowOn(defaultDispatcher)
    }

    // Access is granted by a local override or by the feature gate.
    val hasFeatureAccess: Flow<Boolean> = combine(
        localAccess.hasLocalFeatureOverridesAccess,
        featureGateAccessFlow,
    ) { hasLocalAccess, hasFeatureGateAccess ->
        hasLocalAccess || hasFeatureGateAccess == true
    }
        .distinctUntilChanged()
        .flowOn(defaultDispatcher)

    companion object {
        // Null means the gate value is not known yet; the combine above treats it as false through
        // the == true check.
        private val featureGateAccessFlow = MutableStateFlow<Boolean?>(null)

        // Later calls replace the value, and every collector of hasFeatureAccess on any instance
        // re-evaluates.
        fun setFeatureGateAccess(access: Boolean) {
            featureGateAccessFlow.update { access }
        }
    }
}
