package com.galrotra.galrotra

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.geometry.ONXPoint

/** Asks the main activity for the route builder (the callers that import it by name); see [MainActivity.setRouteBuilderFragment]. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun MainActivity.setRouteBuilderFragment(origin: MarkupCrudOrigin? = null, destinationPoint: ONXPoint? = null) =
    setRouteBuilderFragment(origin, destinationPoint)
