package com.galrotra.flipper.plugin.monitor

/** The debugging plugin's monitor that the map's performance plugin reports to; no member is called in this build. */
interface Monitor
