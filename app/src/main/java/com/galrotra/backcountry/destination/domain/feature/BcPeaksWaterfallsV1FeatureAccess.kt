/*
 * Binds the shared boolean feature-access logic in DefaultBooleanFeatureAccess to one gate name
 * and one local override id. The treatment lookup, the override handling and the dispatcher use
 * all come from that base class.
 */
package com.galrotra.backcountry.destination.domain.feature

import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Feature access for the peaks and waterfalls v1 feature gate, with a local override.
 */
class BcPeaksWaterfallsV1FeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    localOverridesRepository = localOverridesRepository,
    ioDispatcher = ioDispatcher,
    gateName = "bc_peaks_waterfalls_v1",
    localOverrideId = "local_bc_peaks_waterfalls_v1",
) {
    /**
     * The empty companion object lets other code declare extensions on
     * BcPeaksWaterfallsV1FeatureAccess.Companion.
     */
    companion object
}
