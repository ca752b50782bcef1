package com.galrotra.galrotra

import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.geometry.ONXPoint

/** Asks the main activity for the route builder, opened from [origin] with [destinationPoint] as its end. */
fun MainActivity.setRouteBuilderFragment(origin: MarkupCrudOrigin? = null, destinationPoint: ONXPoint? = null) =
    ViewModelProvider(this)[MainActivityViewModel::class.java].requestRouteBuilder(origin, destinationPoint)
