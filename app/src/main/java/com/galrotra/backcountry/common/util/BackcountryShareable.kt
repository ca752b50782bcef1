/*
 * Maps each shareable backcountry destination to a path segment and builds the web map link used
 * to share an item. Most destinations build a URL from their destination path, the item's kgId and
 * a link id. The ski content types instead add their own content type segment after the shared
 * guidebook path. The caller supplies the link id, which generateLinkId can create.
 */
package com.galrotra.backcountry.common.util

import com.github.guepardoapps.kulid.ULID

sealed class BackcountryShareable private constructor(
    val destinationPath: String,
) {
    data object Trailhead : BackcountryShareable(destinationPath = "trailhead")

    data object Waterfall : BackcountryShareable(destinationPath = "waterfall")

    /**
     * All three ski content kinds share the guidebook destination path, so only contentTypePath
     * tells them apart in the URL; for example, Route with kgId 42 and linkId L ends in
     * guidebook/route/42?link_id=L.
     */
    sealed class SkiContent : BackcountryShareable(destinationPath = "guidebook") {
        abstract val contentTypePath: String

        data object Route : SkiContent() {
            override val contentTypePath: String = "route"
        }

        data object Region : SkiContent() {
            override val contentTypePath: String = "region"
        }

        data object Zone : SkiContent() {
            override val contentTypePath: String = "zone"
        }

        /** Adds the content type path to the share URL */
        override fun generateShareUrl(kgId: String, linkId: String): String =
            "https://webmap.mapmaker.example/backcountry/map/$destinationPath/$contentTypePath/$kgId?link_id=$linkId"

        companion object
    }

    data object HikeRoute : BackcountryShareable(destinationPath = "hike-route")

    data object BikeRoute : BackcountryShareable(destinationPath = "bike-route")

    /** Builds the web map share URL for this destination */
    open fun generateShareUrl(kgId: String, linkId: String): String =
        "https://webmap.mapmaker.example/backcountry/map/$destinationPath/$kgId?link_id=$linkId"

    companion object {
        /**
         * Returns a new random ULID on each call, so two shares of the same item get different
         * link ids.
         */
        fun generateLinkId(): String = ULID.random()
    }
}
