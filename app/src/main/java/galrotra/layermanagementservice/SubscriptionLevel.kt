package galrotra.layermanagementservice

/**
 * The user's subscription tier as the layer management service sees it.
 */
enum class SubscriptionLevel {
    BASIC,
    PREMIUM,
    ELITE,
}
