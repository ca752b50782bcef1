package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

/**
 * Stand-in for Google Play services' advertising id client (play-services-ads-identifier), which
 * no registry here serves: the device's advertising id is made once on this device and kept in
 * its own preferences; ad tracking is never limited.
 */
object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info {
        val preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE)
        val id = preferences.getString("id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("id", it).apply() }
        return Info(id, isLimitAdTrackingEnabled = false)
    }
}
