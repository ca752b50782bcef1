package com.galrotra.map

/**
 * The app's network for the map renderer's requests; no caller in the build calls it yet.
 */
interface MapNetworkProvider
