package com.galrotra.galrotra.api

import android.content.Context
import com.galrotra.galrotra.R
import okhttp3.OkHttpClient

/**
 * The app's backend APIs: which environment of them the app talks to.
 */
class APIDatasource(
    private val applicationContext: Context,
    private val authOkHttpClient: OkHttpClient,
) {
    val APIEnvironment: String
        get() = applicationContext.getString(R.string.release_environment)
}
