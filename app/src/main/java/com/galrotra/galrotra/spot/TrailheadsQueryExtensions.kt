package com.galrotra.galrotra.spot

import com.galrotra.supergraph.TrailheadsQuery

/** The rich place of a hike or bike route, by which the map selects it. */
fun TrailheadsQuery.Route.getRichPlaceId(): String? =
    onHikeRoute?.richPlace?.id ?: onBikeRoute?.richPlace?.id
