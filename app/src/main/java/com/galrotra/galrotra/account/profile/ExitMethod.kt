package com.galrotra.galrotra.account.profile

/**
 * How the user left the activity selector, as the analytics events report it.
 */
@JvmInline
value class ExitMethod(val value: String)
