package galrotra.featurecontrol.utils

/**
 * The treatment a flag evaluated to ("control" when the client could not evaluate it), with its
 * config when one was asked for and the flag has one.
 */
data class FeatureTreatmentResult(
    val code: String,
    val treatmentValue: String,
    val config: String? = null,
)
