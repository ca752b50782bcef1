package com.galrotra.galrotra.purchase.data

/**
 * What an Elite term saves against another, by the key the plan tiles show it under.
 */
enum class EliteSavings(val key: String) {
    MONTHLY("monthly"),
}
