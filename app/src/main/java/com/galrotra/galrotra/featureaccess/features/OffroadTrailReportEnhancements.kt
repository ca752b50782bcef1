/*
 * Binds the boolean feature access base class to the remote gate trail_report_redesign_v1 and the
 * local override ID local_trail_report_redesign_v1; both are passed by position, so they must
 * follow the base constructor's parameter order.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher

class OffroadTrailReportEnhancements(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "trail_report_redesign_v1",
    "local_trail_report_redesign_v1",
) {
    companion object
}
