package com.galrotra.flipper.util

import okhttp3.OkHttpClient

/**
 * Hooks the app's HTTP clients up to Flipper, the desktop debugger's network inspector. Flipper
 * runs in debug builds only; this is the release build (`galrotra.hunt.BuildConfig`), so no client
 * gets the plugin and requests go out unchanged.
 */
class OnxFlipperHelper {
    @Suppress("UNUSED_PARAMETER")
    fun addFlipperNetworkPlugin(builder: OkHttpClient.Builder) = Unit
}
