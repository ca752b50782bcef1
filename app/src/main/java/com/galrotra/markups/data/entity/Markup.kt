package com.galrotra.markups.data.entity

/**
 * A markup that the user drew on the map, as the map plugins take it; no caller in the build reads
 * its members.
 */
interface Markup
