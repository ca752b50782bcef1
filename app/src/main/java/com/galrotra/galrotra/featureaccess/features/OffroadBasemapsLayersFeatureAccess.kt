/*
 * Binds the boolean feature access base class to the remote gate offroad_update_3d and the local
 * override ID local_offroad_update_3d; both are passed by position, so they must follow the base
 * constructor's parameter order.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher

class OffroadBasemapsLayersFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "offroad_update_3d",
    "local_offroad_update_3d",
) {
    companion object
}
