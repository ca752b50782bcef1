/*
 * Fetches a feature treatment together with its configuration by building a
 * FeatureTreatmentRequest with includeConfig set to true. The repository's Result comes back
 * unchanged, so callers handle success and failure themselves.
 */
package galrotra.featurecontrol.domain

import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.utils.FeatureTreatmentRequest
import galrotra.featurecontrol.utils.FeatureTreatmentResult

class FetchTreatmentWithConfigUseCase(
    private val featureControlRepository: FeatureControlRepository,
) {
    suspend operator fun invoke(
        code: String,
        attributes: Map<String, Any>? = null,
        excludeDefaultAttributes: Boolean = false
    ): Result<FeatureTreatmentResult> {
        return featureControlRepository.fetchTreatment(
            request = FeatureTreatmentRequest(
                code = code,
                attributes = attributes,
                excludeDefaultAttributes = excludeDefaultAttributes,
                includeConfig = true
            )
        )
    }
}
