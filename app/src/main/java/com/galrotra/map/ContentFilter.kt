package com.galrotra.map

/**
 * The filter of the markups shown on the map; no caller in the build reads it.
 */
class ContentFilter
