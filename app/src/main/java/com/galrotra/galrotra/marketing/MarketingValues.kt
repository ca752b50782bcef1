package com.galrotra.galrotra.marketing

import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.utils.constants.NetworkType

/** The connection as the events report it: "wifi", "mobile" or "not_connected". */
fun getNetworkString(networkType: NetworkType): String = networkType.name.lowercase()

/** The markup's kind as the events report it, e.g. "waypoint". */
fun Markup.marketingType(): String = type.name.lowercase()
