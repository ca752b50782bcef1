/*
 * Combines a remote gate result, fetched again on each treatment plan update, with a local
 * override stream into one access flag, running upstream work on the IO dispatcher. The getters
 * build new flows on each read, so hasFeatureAccess captures its own pair when the object is
 * constructed.
 */
package com.galrotra.featureAccess.domain

import com.galrotra.core.log.Log
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

abstract class DefaultBooleanFeatureAccess(
    @PublishedApi internal val featureTreatmentRepository: FeatureTreatmentRepository,
    private val localOverridesRepository: LocalFeatureOverridesRepository,
    private val ioDispatcher: CoroutineDispatcher,
    @PublishedApi internal val gateName: String,
    private val localOverrideId: String
) {

    // A local override decides the access unless it defers to the feature gate.
    val hasFeatureAccess: Flow<Boolean> = combine(
        hasFeatureGateAccess,
        hasLocalFeatureOverridesAccess
    ) { hasGateAccess, overrideStrategy ->
        when (overrideStrategy) {
            LocalFeatureOverrideStrategy.DEFER -> hasGateAccess
            LocalFeatureOverrideStrategy.ENABLED -> true
            LocalFeatureOverrideStrategy.DISABLED -> false
        }
    }
        .distinctUntilChanged()
        .flowOn(ioDispatcher)

    val hasFeatureGateAccess: Flow<Boolean>
        get() =
            featureTreatmentRepository.treatmentPlanUpdatedAt
                .map {
                    // Each plan update triggers a new awaited fetch for this gate, so the flag
                    // follows plan changes; the emitted value itself is ignored.
                    featureTreatmentRepository.fetchAndAwaitTreatment(gateName, false).value
                }
                .flowOn(ioDispatcher)

    val hasLocalFeatureOverridesAccess: Flow<LocalFeatureOverrideStrategy>
        get() =
            localOverridesRepository.getLocalOverrideStrategy(localOverrideId)
                .onEmpty {
                    Log.w("Failed to fetch local override for $gateName. Flow was empty.")
                    // Without this fallback, an empty override stream would let combine finish
                    // with no value; DEFER makes the result follow the gate alone.
                    emit(LocalFeatureOverrideStrategy.DEFER)
                }
                .flowOn(ioDispatcher)
}
