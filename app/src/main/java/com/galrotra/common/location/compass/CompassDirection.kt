package com.galrotra.common.location.compass

/**
 * A direction on the compass; no caller in the build reads it.
 */
class CompassDirection
