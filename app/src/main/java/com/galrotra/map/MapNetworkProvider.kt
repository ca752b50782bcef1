package com.galrotra.map

/**
 * The app's network for the map renderer's requests (`ONXMapHttpService`, the app's map HTTP client).
 */
interface MapNetworkProvider
