package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.supergraph.fragment.RichContentPlacePreview

/** An adventure of the snow activities (ski touring, cross-country skiing, snowshoeing). */
internal fun RichContentPlacePreview.isFeaturedSnowTrail(): Boolean =
    category == "adventures" &&
        (attributes.backcountrySkiBoard == true || attributes.crossCountrySki == true || attributes.snowshoeMicrospike == true)

internal fun RichContentPlacePreview.isHikeBackpack(): Boolean? = attributes.hikeBackpack
