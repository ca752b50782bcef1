package com.galrotra.galrotra.account.profile

/**
 * An activity the user says they are interested in, by the type the analytics events report.
 */
data class ActivityOfInterest(val type: String)
