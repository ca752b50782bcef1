/*
 * Binds the JSON feature access base class to the gate gd_android_layers_by_species, passing the
 * treatment repository and IO dispatcher straight through; unlike the boolean gates, it takes no
 * local override repository.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.featureAccess.domain.DefaultJsonFeatureAccess
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import kotlinx.coroutines.CoroutineDispatcher

class LayersSpeciesSelectionFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultJsonFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    ioDispatcher = ioDispatcher,
    gateName = "gd_android_layers_by_species"
) {
    companion object
}
