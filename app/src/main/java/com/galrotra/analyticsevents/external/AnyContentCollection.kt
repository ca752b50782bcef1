package com.galrotra.analyticsevents.external

/**
 * A shared content collection as the share events count it: each kind of content it holds, with
 * the number of items of that kind.
 */
data class AnyContentCollection(
    val pois: Items,
    val pinsMetadata: Items,
    val lines: Items,
    val shapes: Items,
    val trackGpx: Items,
    val planGpx: Items,
    val photo: Items
) {
    data class Items(val count: Int)
}
