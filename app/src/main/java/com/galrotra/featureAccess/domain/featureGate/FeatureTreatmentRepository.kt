package com.galrotra.featureAccess.domain.featureGate

import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Feature gates over the feature-control client. Each fetch first waits until the client has
 * loaded its treatment plan; a gate the client can't evaluate ("control") or a failed fetch gives
 * the caller's fallback, marked as default.
 */
class FeatureTreatmentRepository(
    private val featureControlRepository: FeatureControlRepository,
    private val fetchTreatmentWithConfigUseCase: FetchTreatmentWithConfigUseCase,
) {
    val treatmentPlanUpdatedAt: Flow<Long>
        get() = featureControlRepository.treatmentPlanUpdatedAt

    /** An on/off gate: "on" is true, any other treatment false. */
    suspend fun fetchAndAwaitTreatment(gateName: String, fallback: Boolean): TreatmentResult<Boolean> {
        val result = fetchAndAwaitTreatmentWithConfig(gateName, CONTROL, "")
        return TreatmentResult(
            value = if (result.isDefault) fallback else result.treatment == ON,
            isDefault = result.isDefault
        )
    }

    suspend fun fetchAndAwaitTreatmentWithConfig(
        gateName: String,
        fallbackTreatment: String,
        fallbackConfig: String
    ): TreatmentResultWithConfig {
        featureControlRepository.treatmentPlanUpdatedAt.first()
        return fetchTreatmentWithConfigUseCase(gateName).fold(
            onSuccess = { result ->
                if (result.treatmentValue == CONTROL) {
                    TreatmentResultWithConfig(fallbackTreatment, fallbackConfig, isDefault = true)
                } else {
                    TreatmentResultWithConfig(result.treatmentValue, result.config ?: fallbackConfig, isDefault = false)
                }
            },
            onFailure = { exception ->
                TreatmentResultWithConfig(fallbackTreatment, fallbackConfig, isDefault = true, error = TreatmentError(exception))
            }
        )
    }

    private companion object {
        const val ON = "on"
        const val CONTROL = "control"
    }
}
