package com.galrotra.galrotra.landareas.usecases

import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase

/** Whether the land areas' first two phases are on: their feature flag. */
class IsLandAreasPhase1And2EnabledUseCase(private val fetchOnOffTreatmentUseCase: FetchOnOffTreatmentUseCase) {
    suspend operator fun invoke(): Boolean = fetchOnOffTreatmentUseCase(FLAG)

    companion object {
        const val FLAG = "land_areas_phase_1_and_2"
    }
}
