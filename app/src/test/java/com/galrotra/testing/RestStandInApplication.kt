package com.galrotra.testing

import android.preference.PreferenceManager
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.stubs.rest.RestStandInServer

/**
 * The app with its REST address pointed at a fresh stand-in server before the app builds its graph:
 * the graph makes the REST client (its address read once) as the app starts, before a test runs.
 * Tests close [rest] when done.
 */
class RestStandInApplication : ONXApplication() {
    override fun onCreate() {
        rest = RestStandInServer()
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        super.onCreate()
    }

    companion object {
        lateinit var rest: RestStandInServer
    }
}
