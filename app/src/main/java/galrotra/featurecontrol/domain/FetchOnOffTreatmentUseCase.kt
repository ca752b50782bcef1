/*
 * Turns a feature treatment into a yes or no answer. It wraps the code, the attributes and the
 * exclude flag in a FeatureTreatmentRequest and awaits the repository's Result. It returns true
 * only when the fetch succeeds and the treatment value is exactly "on".
 */
package galrotra.featurecontrol.domain

import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.utils.FeatureTreatmentRequest
import galrotra.featurecontrol.utils.FeatureTreatmentResult
import timber.log.Timber

class FetchOnOffTreatmentUseCase(
    private val featureControlRepository: FeatureControlRepository,
) {
    suspend operator fun invoke(
        code: String,
        attributes: Map<String, Any>? = null,
        excludeDefaultAttributes: Boolean = false
    ): Boolean {
        val result = featureControlRepository.fetchTreatment(
                request = FeatureTreatmentRequest(
                    code = code,
                    attributes = attributes,
                    excludeDefaultAttributes = excludeDefaultAttributes
                )
            )

        return if (result.isSuccess) {
            val treatment: FeatureTreatmentResult = result.getOrElse { exception ->
                Timber.tag("FeatureControl").e(exception)
                FeatureTreatmentResult(code, "control")
            }
            treatment.treatmentValue == "on"
        } else {
            // A failed fetch gives false, the same answer as any treatment other than "on".
            false
        }
    }
}
