package com.galrotra.common.elevation.data

/**
 * The elevation shown while the user scrubs along a profile; no caller in the build reads it.
 */
class ElevationScrubbingData
