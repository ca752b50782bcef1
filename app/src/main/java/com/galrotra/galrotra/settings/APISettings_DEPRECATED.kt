/*
 * Resolves string settings, at present only the API environment, and keeps each resolved value in
 * a process-wide map. Viewers with an administrator, GIS admin or support admin role, and employee
 * subscriptions, read the value from a dedicated shared-preferences file; everyone else gets the
 * resource default. The viewer and subscription are looked up through the ONXApplication's viewer
 * repository. A cached value stays until clearAndPrimeSettingsCache runs, so changes to the
 * viewer, subscription or preferences are not seen before then.
 */
package com.galrotra.galrotra.settings

import android.content.Context
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.account.subscription.Subscription
import galrotra.hunt.R

object APISettings_DEPRECATED {
    enum class StringSetting(val prefStringID: Int, val defaultStringID: Int) {
        API_ENVIRONMENT(R.string.pref_employee_api_server, R.string.default_environment);
    }

    /**
     * Not synchronized; filled lazily by getStringSetting and emptied only by
     * clearAndPrimeSettingsCache.
     */
    private val stringsCache = mutableMapOf<StringSetting, String>()

    private fun contextToViewer(context: Context): Viewer {
        return (context.applicationContext as? ONXApplication)?.viewerRepository?.viewer
            ?: Viewer("")
    }

    private fun contextToSubscription(context: Context): Subscription? {
        return (context.applicationContext as? ONXApplication)?.viewerRepository?.subscription
    }

    fun primeSettingsCache(context: Context) {
        for (setting in StringSetting.entries) {
            getStringSetting(context, setting)
        }
    }

    fun clearAndPrimeSettingsCache(context: Context) {
        stringsCache.clear()
        primeSettingsCache(context)
    }

    /**
     * Computes each setting once; a missing preference key yields the default string, so the
     * non-null assertion holds.
     */
    private fun getStringSetting(context: Context, setting: StringSetting): String {
        return stringsCache.getOrPut(setting) {
            if (!shouldShowEmployeeSettingsMenu(contextToViewer(context), contextToSubscription(context))) {
                context.getString(setting.defaultStringID)
            } else {
                val prefsName = context.getString(R.string.pref_employee_shared_preferences_name)
                val sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                sharedPref.getString(
                    context.getString(setting.prefStringID),
                    context.getString(setting.defaultStringID)
                )!!
            }
        }
    }

    fun getAPIEnvironment(context: Context): String {
        // if they have a daily only build always return daily
        if ("release" == "debugDaily") {
            return "daily"
        }
        if ("release" == "localDaily") {
            return "daily"
        }

        //if they can't access settings return the default environment
        if (!shouldShowAPISettings(contextToViewer(context))) {
            return context.getString(StringSetting.API_ENVIRONMENT.defaultStringID)
        }

        // Reached only by API-settings viewers, who may still get a value cached earlier for a
        // different viewer.
        return getStringSetting(context, StringSetting.API_ENVIRONMENT)
    }

    private fun shouldShowAPISettings(viewer: Viewer): Boolean {
        return viewer.isAdministrator || viewer.isGisAdmin || viewer.isSupportAdmin || "release" != "release"
    }

    private fun shouldShowEmployeeSettings(subscription: Subscription?): Boolean {
        return subscription?.isEmployee == true || "release" != "release"
    }

    private fun shouldShowEmployeeSettingsMenu(viewer: Viewer, subscription: Subscription?): Boolean {
        // Broader than the check in getAPIEnvironment: an employee without an admin role passes
        // here but still gets the default environment there.
        return shouldShowAPISettings(viewer) || shouldShowEmployeeSettings(subscription)
    }
}
