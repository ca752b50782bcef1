package com.galrotra.galrotra.lms.maplayers.analytics

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase

/** The map layers screens' analytics, sent through the app's analytics use case. */
class MapLayersAnalyticsManagerImpl(private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase) : MapLayersAnalyticsManager
