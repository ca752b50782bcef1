/*
 * Pairs a subscription level, which can be reassigned, with optional locations.
 */
package galrotra.layermanagementservice

data class LMSSubscription(
    var subscriptionLevel: SubscriptionLevel,
    val locations: List<LMSLocation>? = null
)
