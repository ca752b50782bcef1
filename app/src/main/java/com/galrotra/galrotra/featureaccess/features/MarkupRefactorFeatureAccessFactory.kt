/*
 * Holds the repositories and IO dispatcher that every markups refactor feature access it builds
 * shares, and builds one for a rollout type on request.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType
import kotlinx.coroutines.CoroutineDispatcher

/** Makes the markups refactor's feature access for each kind of markup (its rollout type). */
class MarkupRefactorFeatureAccessFactory(
    private val featureTreatmentRepository: FeatureTreatmentRepository,
    private val localOverridesRepository: LocalFeatureOverridesRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Each call makes a new instance, even for a type already asked for; nothing is cached.
     */
    fun create(type: RolloutType): MarkupsRefactorFeatureAccessLiveUpdate =
        MarkupsRefactorFeatureAccessLiveUpdate(type, featureTreatmentRepository, localOverridesRepository, ioDispatcher)
}
