package galrotra.layermanagementservice

/**
 * The user's subscription tier as the layer management service sees it; [level] names it as the
 * service's layers list their products.
 */
enum class SubscriptionLevel(val level: String) {
    BASIC("basic"),
    PREMIUM("premium"),
    ELITE("elite"),
}
