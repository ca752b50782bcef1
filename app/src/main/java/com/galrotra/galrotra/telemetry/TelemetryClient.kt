package com.galrotra.galrotra.telemetry

import javax.inject.Inject

/** The client that the map's usage telemetry goes through; the map calls none of its members in this build. */
class TelemetryClient @Inject constructor()
