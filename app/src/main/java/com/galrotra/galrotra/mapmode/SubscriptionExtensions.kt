package com.galrotra.galrotra.mapmode

import com.galrotra.purchase.Subscription

/**
 * Whether the subscription grants elite access (elite in full or in trial, or an employee's); no
 * subscription grants none.
 */
fun Subscription?.hasEliteAccess(): Boolean = this != null && Subscription.hasEliteAccess(this)
