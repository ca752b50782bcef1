package com.galrotra.map.layers

/**
 * A map layer that feature queries read; no caller in the build reads its members.
 */
interface QueryableLayerInfo
