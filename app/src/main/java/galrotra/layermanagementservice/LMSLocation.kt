package galrotra.layermanagementservice

/**
 * A place that a subscription covers: a country and, optionally, one of its subdivisions. An
 * empty subdivision stands for the whole country.
 */
data class LMSLocation(
    val countryCode: String?,
    val subdivision: String?,
)
