package galrotra.featurecontrol.utils

/**
 * One flag lookup: the flag's code, the attributes it is evaluated with (added to the client's
 * default attributes unless those are excluded), and whether its config is wanted too.
 */
data class FeatureTreatmentRequest(
    val code: String,
    val attributes: Map<String, Any>? = null,
    val excludeDefaultAttributes: Boolean = false,
    val includeConfig: Boolean = false,
)
