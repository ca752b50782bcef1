package com.galrotra.galrotra.api

import android.content.Context
import android.preference.PreferenceManager
import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import okhttp3.OkHttpClient

/**
 * The app's backend APIs: which environment of them the app talks to, and where their REST
 * servers are.
 */
class APIDatasource(
    private val applicationContext: Context,
    private val authOkHttpClient: OkHttpClient,
) {
    val APIEnvironment: String
        get() = applicationContext.getString(R.string.release_environment)

    val apiEnvironment: String
        get() = APIEnvironment

    /**
     * The base URL of version [version] ("v1", "v2") of a REST API: the `server_url` setting (the
     * app's default shared preferences) with the version, when the settings hold one; else the URL
     * that [urlResource] (a format string of the API environment and the version) gives.
     */
    fun getServerUrl(version: String = "v1", @StringRes urlResource: Int = R.string.server_url): String =
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(SERVER_URL_SETTING, null)
            ?.let { it.trimEnd('/') + "/$version/" }
            ?: applicationContext.getString(urlResource, APIEnvironment, version)

    companion object {
        /** The settings entry that points the app's REST APIs at another server. */
        const val SERVER_URL_SETTING = "server_url"
    }
}
