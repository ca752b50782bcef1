package com.galrotra.galrotra.account.subscription

/**
 * The membership under the name the app's own package imports: the purchase library's class.
 */
typealias Subscription = com.galrotra.purchase.Subscription
