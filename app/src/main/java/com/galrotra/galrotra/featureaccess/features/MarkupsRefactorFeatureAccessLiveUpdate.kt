/*
 * Builds a boolean feature gate whose remote gate name and local override ID both derive from a
 * RolloutType, so one class serves every markup kind in the enum. The companion functions are
 * called while the superclass constructor arguments are evaluated, before any instance exists, so
 * they must live in the companion rather than on the instance.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher

class MarkupsRefactorFeatureAccessLiveUpdate (
    type: RolloutType,
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    localOverridesRepository = localOverridesRepository,
    ioDispatcher = ioDispatcher,
    gateName = getFeatureGateName(type),
    localOverrideId = getLocalOverrideID(type)
) {
    companion object {
        enum class RolloutType(name: String) {
            AREA("area"),
            LINE("line"),
            TRACK("track"),
            WAYPOINT("waypoint"),
            COLLECTION("collection"),
            ROUTE("route")
        }

        /**
         * type.name is the enum constant's own name, so AREA yields ucc_AREA_repos_rollout.
         */
        fun getFeatureGateName(type: RolloutType): String {
            return "ucc_${type.name}_repos_rollout"
        }

        /**
         * Built from the gate name so the pair always stays in step: AREA yields
         * local_ucc_AREA_repos_rollout.
         */
        fun getLocalOverrideID(type: RolloutType): String {
            return "local_${getFeatureGateName(type)}"
        }
    }
}
