package com.galrotra.galrotra.lms.maplayers.analytics

/** The map layers screens' analytics; the module binds it, and no screen in this build calls a member of it. */
interface MapLayersAnalyticsManager
