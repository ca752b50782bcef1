/*
 * Declares the trailheads v2 boolean feature gate by passing the repositories and dispatcher
 * straight to DefaultBooleanFeatureAccess with a fixed gate name and local override id.
 */
package com.galrotra.backcountry.trailhead.domain.feature

import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher

class TrailheadsV2FeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    localOverridesRepository = localOverridesRepository,
    ioDispatcher = ioDispatcher,
    gateName = "bc_trailheads_v2",
    localOverrideId = "local_bc_trailheads_v2",
) {
    companion object
}
