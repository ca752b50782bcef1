package com.galrotra.map

/**
 * Margins of the compass on the map; no caller in the build reads them.
 */
class CompassMargins
