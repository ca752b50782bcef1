/*
 * Exposes a gate's treatment result with its config, fetched again whenever the treatment plan
 * update stream emits, and derives an access flag from it.
 */
package com.galrotra.featureAccess.domain

import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.featureGate.TreatmentResultWithConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

abstract class DefaultJsonFeatureAccess(
    @PublishedApi internal val featureTreatmentRepository: FeatureTreatmentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    @PublishedApi internal val gateName: String
) {

    val hasFeatureAccess: Flow<Boolean> =
        this.hasFeatureGateAccess
            .map {
                // Any non-default treatment counts as access; distinctUntilChanged then drops
                // repeats, so two consecutive non-default results emit true only once.
                it.isDefault.not()
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)

    val hasFeatureGateAccess: Flow<TreatmentResultWithConfig>
        get() =
            featureTreatmentRepository.treatmentPlanUpdatedAt
                .map {
                    // Awaits the fetch on each plan update and ignores the emitted value itself.
                    featureTreatmentRepository.fetchAndAwaitTreatmentWithConfig(
                        gateName,
                        "",
                        ""
                    )
                }
                .flowOn(ioDispatcher)

}
