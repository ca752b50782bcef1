package com.galrotra.galrotra.mapmode

import com.galrotra.purchase.Subscription

/**
 * Whether the subscription grants elite access (elite in full or in trial, or an employee's); no
 * subscription grants none.
 */
fun Subscription?.hasEliteAccess(): Boolean = this != null && Subscription.hasEliteAccess(this)

/**
 * Whether the subscription grants premium access: premium or premium multi-state, in full or in
 * trial, or elite access; no subscription grants none.
 */
fun Subscription?.hasPremiumAccess(): Boolean = this != null &&
    (isPremium || isPremiumTrial || Subscription.hasPremiumMultiStateAccess(this) || Subscription.hasEliteAccess(this))
