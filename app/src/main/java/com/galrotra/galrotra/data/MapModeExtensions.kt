package com.galrotra.galrotra.data

/** The mode as analytics events name it: "dirt", "snow"... */
fun MapMode?.toAnalyticsString(): String? = this?.name?.lowercase()
