/*
 * Binds the boolean feature access base class to the remote gate gd_android_see_more_plans and its
 * local override ID local_gd_android_see_more_plans; both are passed by position, so they must
 * follow the base constructor's parameter order.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher

class PurchaseSeeMorePlansFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "gd_android_see_more_plans",
    "local_gd_android_see_more_plans",
) {
    companion object
}
