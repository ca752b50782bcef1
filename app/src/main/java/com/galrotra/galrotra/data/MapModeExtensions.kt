package com.galrotra.galrotra.data

import com.galrotra.map.MapMode

/** The map mode as analytics events name it: its name in lower case. */
fun MapMode.toAnalyticsString(): String = name.lowercase()
