package com.galrotra.map.location

// Listeners of the location indicator's moves and turns; no caller in the build calls them yet.

interface OnMapIndicatorBearingChangedListener

interface OnMapIndicatorPositionChangedListener
